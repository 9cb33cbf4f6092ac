/*
 * Defines the Room database holding game publication result, progress and recently played tables,
 * and builds it under a fixed file name. Opening an older file runs the migration chain from
 * GamesDestinationDatabaseMigrations, so version 3 here has to equal the last migration's end
 * version.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity

@Database(
    entities = [
        GamePublicationResultEntity::class,
        GamePublicationProgressEntity::class,
        GamePublicationRecentlyPlayedEntity::class,
    ],
    version = 3,
)
internal abstract class GamesDestinationDatabase : RoomDatabase() {

    abstract fun gamePublicationProgressDao(): GamePublicationProgressDao
    abstract fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao
    abstract fun gamePublicationResultDao(): GamePublicationResultDao

    companion object {
        const val VERSION = 3

        /**
         * The migrations array is spread into addMigrations, so a version 1 file reaches 3 by
         * running the 1 to 2 step and then the 2 to 3 step; without a matching path Room fails to
         * open the database.
         */
        fun create(context: Context): GamesDestinationDatabase = Room.databaseBuilder(
            context = context,
            klass = GamesDestinationDatabase::class.java,
            name = "AmaliaGamesDestinationDatabase",
        ).addMigrations(*GamesDestinationDatabaseMigrations.migrations)
            .build()
    }
}
