/*
 * Defines the Room database that holds two bookmark tables, cached episode metadata and bookmarked
 * ids with their add time, and hands out one DAO per table. Callers obtain it through create,
 * which registers the only schema migration.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Database(entities = [PodcastBookmarkMetaEntity::class, PodcastBookmarkCoreEntity::class], version = PodcastBookmarkDatabase.VERSION)
abstract class PodcastBookmarkDatabase : RoomDatabase() {
    companion object {
        /**
         * Upgrades a version 1 file to version 2. The table name is written literally here, so it
         * must match the metadata entity's table name.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE PodcastBookmarkCached \n" +
                        "ADD COLUMN seriesName \n" +
                        "TEXT NULL"
                )
            }
        }

        fun create(context: Context): PodcastBookmarkDatabase {
            return Room.databaseBuilder(context, PodcastBookmarkDatabase::class.java, "AmaliaBookmarkDatabase")
                .addMigrations(migration1To2)
                .build()
        }
        /**
         * Raising this needs a matching Migration in create. Otherwise Room fails to open files
         * that are still at an older version.
         */
        internal const val VERSION = 2
    }
    abstract fun metaDao(): PodcastBookmarkMetaDao
    abstract fun coreDao(): PodcastBookmarkCoreDao
}
