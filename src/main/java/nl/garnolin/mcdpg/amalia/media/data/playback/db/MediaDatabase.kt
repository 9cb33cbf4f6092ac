/*
 * Room database holding the history and playback position tables, with one DAO per table and a
 * factory that opens it by file name.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

@Database(
    entities = [
        HistoryEntity::class,
        HistoryPositionEntity::class
    ],
    version = MediaDatabase.VERSION
)
public abstract class MediaDatabase : RoomDatabase() {

    public abstract fun historyDao(): HistoryDao

    public abstract fun historyPositionDao(): HistoryPositionDao

    public companion object {
        /**
         * Changing either entity needs this raised, and Room then needs a migration, which this
         * builder doesn't register.
         */
        public const val VERSION: Int = 1

        /**
         * Each call builds a new instance over the "AmaliaDatabase" file; renaming that file would
         * open a separate, empty database.
         */
        public fun create(context: Context): MediaDatabase =
            Room.databaseBuilder(
                context,
                MediaDatabase::class.java,
                "AmaliaDatabase"
            ).build()
    }

}
