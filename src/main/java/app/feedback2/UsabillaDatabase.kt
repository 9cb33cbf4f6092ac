/*
 * Opens the SQLite file usabilla.db at schema version 10 and builds its tables from a fixed list
 * of table schemas. Each callback walks that list in order and runs each schema's create or
 * recreate operation to completion on the calling thread.
 */
package app.feedback2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.dao.CampaignTableSchema
import app.devices.DeviceEventTableSchema
import app.devices.DeviceSettingsTableSchema
import app.devices.DeviceTableSchema
import app.forms.FormTableSchema
import app.grid.GridTableSchema
import app.reports.ReportTableSchema
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking

class UsabillaDatabase(context: Context) : SQLiteOpenHelper(context, "usabilla.db", null, 10) {
    /**
     * List order is the order in which tables are created or recreated, and a new table needs its
     * schema added here.
     */
    private val helpers: List<TableSchema> =
        listOf(
            ReportTableSchema(),
            FormTableSchema(),
            CampaignTableSchema(),
            GridTableSchema(),
            DeviceTableSchema(),
            DeviceEventTableSchema(),
            DeviceSettingsTableSchema(),
        )

    override fun onCreate(db: SQLiteDatabase?) {
        // runBlocking bridges the synchronous helper callback to the suspending collect(), which
        // drives each schema's flow to completion before the next starts.
        runBlocking {
            db?.let { database -> helpers.forEach { it.createTable(database).collect() } }
        }
    }

    override fun onDowngrade(
        db: SQLiteDatabase?,
        oldVersion: Int,
        newVersion: Int,
    ) {
        runBlocking {
            // Downgrade and upgrade take the same path: oldVersion and newVersion are ignored and
            // recreateTable runs for every schema.
            db?.let { database -> helpers.forEach { it.recreateTable(database).collect() } }
        }
    }

    override fun onUpgrade(
        db: SQLiteDatabase?,
        oldVersion: Int,
        newVersion: Int,
    ) {
        runBlocking {
            db?.let { database -> helpers.forEach { it.recreateTable(database).collect() } }
        }
    }

    companion object
}
