package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores the mcID that are bookmarked by the reader. Also stores the time it was added
 *
 */
@Entity(tableName = PodcastBookmarkCoreEntity.Table.name)
data class PodcastBookmarkCoreEntity(
    @PrimaryKey
    @ColumnInfo(name = PodcastBookmarkCoreEntity.Col.mcId)
    val mcId: String,
    @ColumnInfo(name = PodcastBookmarkCoreEntity.Col.timestampAdded)
    val timestampAdded: Long
) {
    /**
     * Column and table names are referenced by the DAO queries; renaming any of them changes the
     * schema and needs a migration.
     */
    internal object Col {
        const val mcId = "mcId"
        const val timestampAdded = "timestampAdded"
    }
    internal object Table {
        const val name = "PodcastBookmark"
    }
}
