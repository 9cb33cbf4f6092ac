/*
 * Wraps a database call in a cold flow. The block runs again on each collection, in the
 * collector's coroutine, and an exception from it fails that collection.
 */
package app.database.ext

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Runs [block] on this database when the flow is collected and emits its result. */
fun <T> SQLiteDatabase.executeAsFlow(block: (SQLiteDatabase) -> T): Flow<T> = flow {
    emit(block(this@executeAsFlow))
}
