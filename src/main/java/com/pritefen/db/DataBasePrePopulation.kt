/*
 * Copies data from a legacy SQLite key-value store into the Room database when Room first creates
 * it. onCreate hands the work to a new single-thread executor, which blocks on a coroutine running
 * migrateAll. migrateAll returns early if the legacy file is absent; otherwise it migrates
 * selected regions, then read-later article ids, then read article ids. Each step reads a JSON
 * string list by key, parses it with Gson and maps it to entities, and it prints and swallows its
 * own exceptions, so a failed step does not stop the later ones.
 */
package com.pritefen.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.region.entity.ReadLaterEntity
import app.region.entity.RegionEntity
import app.storage.RegionDao
import app.storage.ReadLaterDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

class DataBasePrePopulation(private val context: Context) : RoomDatabase.Callback() {

    // Looks up a value in the legacy key-value storage table whose key contains the given key.
    private fun readCatalystValue(context: Context, key: String): String {
        // The legacy store is resolved under the app's data directory, the same path migrateAll
        // checks for existence.
        val dbPath = File(context.dataDir, "databases/RKStorage")
        return try {
            val db = SQLiteDatabase.openDatabase(dbPath.path, null, SQLiteDatabase.OPEN_READWRITE)
            val cursor = db.rawQuery("SELECT * FROM catalystLocalStorage", null)

            // Scans rows in cursor order and returns column 1 of the first row whose column 0
            // contains the key; with no match or any exception the result is an empty string.
            if (cursor.moveToFirst()) {
                do {
                    val storedKey = cursor.getString(0)
                    // The match is a substring test, so a stored key "@kubus:read_later_list_key"
                    // matches the lookup "kubus:read_later_list_key".
                    if (storedKey.contains(key)) {
                        return cursor.getString(1)
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
            ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    private fun runMigrationBlocking() {
        // runBlocking lets the suspend DAO calls run to completion on the executor thread.
        runBlocking {
            migrateAll()
        }
    }

    private suspend fun migrateAll() {
        val dbFile = File(context.dataDir, "databases/RKStorage")
        if (!dbFile.exists()) return

        val db = AppDatabase.getInstance(context)

        migrateRegions(db.getRegionDao())
        migrateAllReadLaterArticles(db.getReadLaterDao())
        migrateHasBeenReadArticles(db.getReadLaterDao())
    }

    private suspend fun migrateRegions(dao: RegionDao) {
        try {
            val json = readCatalystValue(context, "SELECTED_REGIO_NAMES_KEY")
            val itemType = object : TypeToken<List<String>>() {}.type
            // A missing key gives an empty string, Gson returns null, and assigning it to a
            // non-null List throws, which the catch below absorbs, so nothing is inserted.
            val regionList: List<String> = Gson().fromJson(json, itemType)
            // Each region name fills both constructor arguments.
            val entities = regionList.toList().map { RegionEntity(it, it) }

            if (entities.isNotEmpty()) {
                dao.insertAll(entities)
            }
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun migrateAllReadLaterArticles(dao: ReadLaterDao) {
        try {
            val itemType = object : TypeToken<List<String>>() {}.type
            val json = readCatalystValue(context, "kubus:read_later_list_key")
            // Declared nullable here, so an empty JSON string skips the insert instead of
            // throwing.
            val list: List<String>? = Gson().fromJson(json, itemType)
            val articleIds = list?.toList()
            if (articleIds != null && articleIds.isNotEmpty()) {
                val readLaterArticles = articleIds.map { ReadLaterEntity(articleId = it, hasBeenRead = false) }
                dao.insertAll(readLaterArticles)
            }
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun migrateHasBeenReadArticles(dao: ReadLaterDao) {
        try {
            val itemType = object : TypeToken<List<String>>() {}.type
            val json = readCatalystValue(context, "@kubus:read_later_read_list_key")
            val list: List<String>? = Gson().fromJson(json, itemType)
            val articleIds = list?.toList()
            if (articleIds != null && articleIds.isNotEmpty()) {
                val readLaterArticles = articleIds.map { ReadLaterEntity(articleId = it, hasBeenRead = true) }
                // Articles in the legacy read list are stored with hasBeenRead set to true.
                dao.updateAll(readLaterArticles)
            }
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // onCreate returns without waiting, and the migration finishes later on its own thread.
        Executors.newSingleThreadExecutor().submit {
            runMigrationBlocking()
        }
    }
}
