/*
 * Holds the SQLite layout for a table of forms keyed by a string id, and builds its CREATE and
 * DROP statements by filling the templates with the table and column names. Creating and
 * recreating run those statements inside executeAsFlow, and recreating drops the table first, so
 * every stored form is lost.
 */
package app.forms

import android.database.sqlite.SQLiteDatabase
import app.database.TableSchema
import app.database.ext.executeAsFlow
import kotlinx.coroutines.flow.Flow

class FormTableSchema : TableSchema {

    companion object values {
        const val ID = "id"
        const val FORM = "form"
    }

    override val tableName = "forms"
    override val dropTemplate = "DROP TABLE IF EXISTS %s"
    override val createTemplate = "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);"

    override fun createTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit> = sqLiteDatabase.executeAsFlow {
        it.execSQL(createTableSql)
    }

    override fun recreateTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit> = sqLiteDatabase.executeAsFlow {
        it.execSQL(dropTableSql)
        it.execSQL(createTableSql)
    }

    /**
     * Fills the template in order as table, key column, form column, giving "CREATE TABLE IF NOT
     * EXISTS forms (id VARCHAR PRIMARY KEY, form VARCHAR);".
     */
    override val createTableSql: String
        get() = String.format(createTemplate, tableName, values.ID, values.FORM)

    override val dropTableSql: String
        get() = String.format(dropTemplate, tableName)
}
