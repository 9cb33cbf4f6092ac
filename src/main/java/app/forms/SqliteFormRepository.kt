/*
 * Saves and reads form structure strings in the forms table through the injected database, with
 * each call wrapped in executeAsFlow. The primary key on id means each form id has at most one
 * row.
 */
package app.forms

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.database.ext.executeAsFlow
import kotlinx.coroutines.flow.Flow

class SqliteFormRepository(
    private val db: SQLiteDatabase
) : FormRepository {

    override fun saveForm(formId: String, formStructure: String): Flow<Int> = db.executeAsFlow {
        // replace inserts a row, or swaps out the row whose id already exists; the returned row id
        // (-1 on error) is narrowed from Long to Int.
        it.replace("forms", null, ContentValues().apply {
            put(FormTableSchema.values.ID, formId)
            put(FormTableSchema.values.FORM, formStructure)
        }).toInt()
    }

    override fun loadForm(formId: String): Flow<String> = db.executeAsFlow {
        db.rawQuery("SELECT * FROM forms WHERE id = ?", arrayOf(formId)).use { cursor ->
            if (cursor.moveToFirst()) {
                // Reads the form column of the first matching row; an unknown id yields an empty
                // string instead of an error.
                cursor.getString(cursor.getColumnIndex(FormTableSchema.values.FORM))
            } else {
                ""
            }
        }
    }
}
