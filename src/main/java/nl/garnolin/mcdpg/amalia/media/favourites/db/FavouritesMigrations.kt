package nl.garnolin.mcdpg.amalia.media.favourites.db

import d4.b_2
import h4.g_2

internal val FAVOURITES_MIGRATION_1_2 = object : b_2(1, 2) {
    override fun migrate(database: g_2) {
        // Version 2 only adds the nullable mountpoint column; existing rows get NULL.
        database.r("ALTER TABLE Favourites \nADD COLUMN mountpoint TEXT NULL")
    }
}
