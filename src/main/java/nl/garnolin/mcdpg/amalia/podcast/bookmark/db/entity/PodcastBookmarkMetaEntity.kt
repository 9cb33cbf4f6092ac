/*
 * Describes the cached metadata row for a bookmarked episode, one row per mcId. The column and
 * table names are kept as constants so the entity annotations and the DAO queries share the same
 * strings.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores some meta data about the bookmarks.
 */
@Entity(tableName = PodcastBookmarkMetaEntity.Table.name)
data class PodcastBookmarkMetaEntity(
    @PrimaryKey
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.mcId)
    val mcId: String,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.title)
    val title: String,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.description)
    val description: String,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.imageUrl)
    val imageUrl: String,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.contentAccessCategory)
    val contentAccessCategory: String,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.duration)
    val duration: Long,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.episode)
    val episode: Int,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.season)
    val season: Int,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.publicationTimestamp)
    val publicationTimestamp: Long,
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.seriesName)
    val seriesName: String?,
    @Deprecated("Deprecated")
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.episodeType)
    val episodeType: String,
    @Deprecated("Deprecated")
    @ColumnInfo(name = PodcastBookmarkMetaEntity.Col.type)
    val type: String
) {
    /**
     * Renaming any constant renames a stored column. That changes the schema and needs a version
     * bump and a migration in the database class.
     */
    internal object Col {
        const val mcId = "mcId"
        const val title = "title"
        const val description = "description"
        const val imageUrl = "imageUrl"
        const val contentAccessCategory = "contentAccessCategory"
        const val duration = "duration"
        const val episode = "episode"
        const val season = "season"
        const val publicationTimestamp = "publicationTimestamp"
        /**
         * This is the only nullable column. The version 2 migration added it, so rows written
         * before the upgrade hold null.
         */
        const val seriesName = "seriesName"
        /**
         * This column and type are deprecated but still back non-null columns, so every insert
         * must still supply a string for them.
         */
        const val episodeType = "episodeType"
        const val type = "type"
    }
    internal object Table {
        /**
         * The migration SQL spells this name out literally, so any change here must be repeated
         * there.
         */
        const val name = "PodcastBookmarkCached"
    }
}
