/*
 * Lists the schema steps that bring an older games destination database up to version 3, each step
 * running one SQL statement.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressMigrationQuery
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedMigrationQuery

/**
 * Base database migrations.
 */
internal object GamesDestinationDatabaseMigrations {

    /**
     * The steps chain by version: 1 to 2 creates the progress table and 2 to 3 creates the
     * recently played table.
     */
    val migrations = arrayOf(
        createMigration(startVersion = 1, endVersion = 2, migrationQuery = GamePublicationProgressMigrationQuery.createTableQueryV2),
        createMigration(startVersion = 2, endVersion = 3, migrationQuery = GamePublicationRecentlyPlayedMigrationQuery.createTableQueryV3),
    )

    private fun createMigration(startVersion: Int, endVersion: Int, migrationQuery: String) = object : Migration(startVersion, endVersion) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Only the given statement runs, so a step leaves existing tables and rows as they
            // are.
            database.execSQL(migrationQuery)
        }
    }
}
