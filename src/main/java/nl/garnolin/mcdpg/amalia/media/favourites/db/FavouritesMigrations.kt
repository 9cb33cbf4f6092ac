/*
 * Upgrades version 1 databases by adding the nullable mountpoint column; existing rows get NULL
 * there.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal val FAVOURITES_MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Favourites \nADD COLUMN mountpoint TEXT NULL")
    }
}
