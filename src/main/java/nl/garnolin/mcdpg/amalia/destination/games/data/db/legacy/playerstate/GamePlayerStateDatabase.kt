/*
 * Room database holding only the game player state table, opened from the file
 * AmaliaGameProgressStateDatabase; each create call builds a separate instance over that same
 * file.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [GamePlayerStateEntity::class],
    version = GamePlayerStateDatabase.VERSION
)
@TypeConverters(value = [])
internal abstract class GamePlayerStateDatabase : RoomDatabase() {

    abstract fun gamePlayerStateDao(): GamePlayerStateDao

    companion object {

        /**
         * Room compares this with the version stored in an existing database file, so a schema
         * change needs this raised along with a migration.
         */
        internal const val VERSION = 1

        /**
         * Creates a new instance of the database with the given context.
         */
        fun create(context: Context): GamePlayerStateDatabase =
            Room.databaseBuilder(
                context,
                GamePlayerStateDatabase::class.java,
                "AmaliaGameProgressStateDatabase"
            ).build()
    }
}
