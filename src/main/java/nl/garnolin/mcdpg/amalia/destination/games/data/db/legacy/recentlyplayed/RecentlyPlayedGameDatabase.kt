package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Database to support the legacy recently played games.
 * Marked for removal. Only needed for migration.
 */
@Deprecated("Only needed for migration.")
@Database(
    entities = [RecentlyPlayedGameEntity::class],
    version = RecentlyPlayedGameDatabase.VERSION
)
@TypeConverters(value = [])
internal abstract class RecentlyPlayedGameDatabase : RoomDatabase() {

    abstract fun recentlyPlayedGameDao(): RecentlyPlayedGameDao

    companion object {

        /**
         * Must stay in step with the schema already on disk, since this database is only read for
         * migration.
         */
        const val VERSION = 1

        /**
         * Creates a new instance of the database with the given context.
         */
        fun create(context: Context): RecentlyPlayedGameDatabase =
            Room.databaseBuilder(
                context,
                RecentlyPlayedGameDatabase::class.java,
                "AmaliaRecentlyPlayedGameDatabase"
            ).build()
    }
}
