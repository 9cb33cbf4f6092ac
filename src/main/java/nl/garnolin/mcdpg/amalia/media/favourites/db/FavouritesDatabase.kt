/*
 * Room database for the favourites table at schema version 2; create builds it and registers the
 * version 1 to 2 migration so older installs upgrade instead of failing to open.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [FavouriteEntity::class],
    version = FavouritesDatabase.VERSION,
    exportSchema = true
)
internal abstract class FavouritesDatabase : RoomDatabase() {

    abstract fun dao(): FavouriteDao

    companion object {
        /**
         * Raising this needs a matching Migration added in create.
         */
        const val VERSION = 2

        fun create(context: Context): FavouritesDatabase =
            Room.databaseBuilder(context, FavouritesDatabase::class.java, "AmaliaFavouritesDatabase")
                .addMigrations(FAVOURITES_MIGRATION_1_2)
                .build()
    }
}
