/*
 * Names a table and holds its create and drop SQL along with templates. Creating and recreating
 * the table report through a Flow of Unit rather than returning directly.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/** One table of the local database: its name, its SQL and how to create or rebuild it. */
interface TableSchema {
    val tableName: String
    val dropTemplate: String
    val createTemplate: String
    val createTableSql: String
    val dropTableSql: String

    fun createTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit>

    fun recreateTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit>
}
