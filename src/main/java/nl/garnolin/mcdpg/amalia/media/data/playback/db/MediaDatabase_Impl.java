/*
 * Opens the media playback SQLite database and keeps it in line with the two history tables.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops, validates and reports on
 * the tables, and the invalidation tracker watches the same two table names. The DAOs are built
 * lazily, once per database instance, and run their queries and transactions through this object.
 * clearAllTables empties both tables in one transaction, then compacts the file.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao_Impl;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao_Impl;

/**
 * Room database implementation for [MediaDatabase] (Room's generated form, written out here since
 * the build runs no Room annotation processor): the HistoryItem and HistoryItemPosition tables at
 * schema version 1.
 */
public final class MediaDatabase_Impl extends MediaDatabase {
    /**
     * Volatile, so the unlocked null check in the DAO getters sees a DAO that another thread built
     * under the lock.
     */
    private volatile HistoryDao _historyDao;
    private volatile HistoryPositionDao _historyPositionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares version 1 with the file's version to choose between create,
        // upgrade and downgrade. The two strings after the delegate are the identity and legacy
        // hashes; a file whose stored hash matches neither is rejected on open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and key is the sole primary key, so there is one row
                // per key. isPremium is stored as INTEGER 0 or 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryItem` (`key` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `poster` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                // Keyed by itemKey with no foreign key, so nothing in the schema ties a position
                // row to a history row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryItemPosition` (`itemKey` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `currentProgressMillis` INTEGER NOT NULL, `totalDurationMillis` INTEGER NOT NULL, PRIMARY KEY(`itemKey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash that later opens check; it must equal the first hash
                // given to RoomOpenHelper. The fixed id keeps a single row through INSERT OR
                // REPLACE.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '988905a7f4477b1de6c114cd95bb9b35')");
            }

            // Used on destructive migration: the tables are dropped first, then each registered
            // callback is told.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `HistoryItem`");
                db.execSQL("DROP TABLE IF EXISTS `HistoryItemPosition`");
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MediaDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so callbacks see the empty tables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MediaDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            // Order matters: mDatabase must be set before the invalidation tracker is set up on
            // this connection, and callbacks run last, on a fully prepared database.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                MediaDatabase_Impl.this.mDatabase = db;
                MediaDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MediaDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Removes Room's FTS sync triggers before a migration; this schema has no FTS tables,
            // and onPostMigrate has nothing to restore.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Builds the expected shape of each table and compares it with the shape read from the
            // file. The first mismatch returns an invalid result that lists both shapes, and
            // RoomOpenHelper raises it as an exception.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsHistoryItem = new HashMap<>(8);
                // Arguments: name, type, NOT NULL, primary key position (1 for the first key
                // column, 0 for none), and no default.
                _columnsHistoryItem.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItem.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItem.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItem.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItem.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItem.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItem.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets: an index or foreign key present in the file
                // would fail validation.
                TableInfo _infoHistoryItem = new TableInfo("HistoryItem", _columnsHistoryItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingHistoryItem = TableInfo.read(db, "HistoryItem");
                if (!_infoHistoryItem.equals(_existingHistoryItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "HistoryItem(nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity).\n Expected:\n" + _infoHistoryItem + "\n Found:\n" + _existingHistoryItem);
                }
                HashMap<String, TableInfo.Column> _columnsHistoryItemPosition = new HashMap<>(4);
                _columnsHistoryItemPosition.put("itemKey", new TableInfo.Column("itemKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItemPosition.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItemPosition.put("currentProgressMillis", new TableInfo.Column("currentProgressMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryItemPosition.put("totalDurationMillis", new TableInfo.Column("totalDurationMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoHistoryItemPosition = new TableInfo("HistoryItemPosition", _columnsHistoryItemPosition, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingHistoryItemPosition = TableInfo.read(db, "HistoryItemPosition");
                if (!_infoHistoryItemPosition.equals(_existingHistoryItemPosition)) {
                    return new RoomOpenHelper.ValidationResult(false, "HistoryItemPosition(nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity).\n Expected:\n" + _infoHistoryItemPosition + "\n Found:\n" + _existingHistoryItemPosition);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "988905a7f4477b1de6c114cd95bb9b35", "fedb6e800c59d9bdbec42c714986d9f9");
        // A null config name gives an in-memory database. The callback routes create, upgrade and
        // open events to the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so observers are tracked only by the two table names.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryItem", "HistoryItemPosition");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `HistoryItem`");
            _db.execSQL("DELETE FROM `HistoryItemPosition`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint moves WAL content into the main file so VACUUM can shrink it.
            // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in
            // an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO lists no converters, so every entry maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryPositionDao.class, HistoryPositionDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migrations or specs exist at schema version 1.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * Double-checked locking on the database instance: once the DAO exists, the fast path skips
     * the lock. The second check stops two racing threads from building two DAOs.
     */
    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        }
        synchronized (this) {
            if (_historyDao == null) {
                _historyDao = new HistoryDao_Impl(this);
            }
            return _historyDao;
        }
    }

    @Override
    public HistoryPositionDao historyPositionDao() {
        if (_historyPositionDao != null) {
            return _historyPositionDao;
        }
        synchronized (this) {
            if (_historyPositionDao == null) {
                _historyPositionDao = new HistoryPositionDao_Impl(this);
            }
            return _historyPositionDao;
        }
    }
}
