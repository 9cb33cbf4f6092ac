/*
 * Builds the Room database that holds the single RecentlyPlayedGame table and hands out its DAO.
 * createOpenHelper wires a delegate whose callbacks create, drop, open and validate the schema at
 * version 1, then asks the configured factory for the SQLite open helper. The invalidation tracker
 * watches that one table, clearAllTables empties it, and the type converter and migration hooks
 * return empty sets. recentlyPlayedGameDao lazily creates one DAO per database instance and shares
 * it between threads.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed;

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

public final class RecentlyPlayedGameDatabase_Impl extends RecentlyPlayedGameDatabase {
    /**
     * Volatile so the unlocked read in recentlyPlayedGameDao sees a fully built DAO published by
     * another thread.
     */
    private volatile RecentlyPlayedGameDao _recentlyPlayedGameDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version; the two strings passed after the delegate are identity
        // hashes that Room checks against the one stored in room_master_table on open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) { // from class: nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // gameId is the primary key, so each game has at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecentlyPlayedGame` (`gameId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table to a single row, whose identity hash
                // must match the one given to RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93bdfc2a841cdea8813a2a313a090038')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `RecentlyPlayedGame`");
                // Callbacks are told about the destructive migration only after the table is
                // dropped.
                if (RecentlyPlayedGameDatabase_Impl.this.mCallbacks != null) {
                    int _size = RecentlyPlayedGameDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RecentlyPlayedGameDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (RecentlyPlayedGameDatabase_Impl.this.mCallbacks != null) {
                    int _size = RecentlyPlayedGameDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RecentlyPlayedGameDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is initialised, and both happen before
                // user onOpen callbacks, so callbacks can already query.
                RecentlyPlayedGameDatabase_Impl.this.mDatabase = db;
                RecentlyPlayedGameDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (RecentlyPlayedGameDatabase_Impl.this.mCallbacks != null) {
                    int _size = RecentlyPlayedGameDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RecentlyPlayedGameDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration; this schema has no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns: the arguments are name, SQL type, NOT NULL flag and primary
                // key position, with 0 meaning not part of the key.
                HashMap<String, TableInfo.Column> _columnsRecentlyPlayedGame = new HashMap<>(3);
                _columnsRecentlyPlayedGame.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
                _columnsRecentlyPlayedGame.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsRecentlyPlayedGame.put("modifiedAt", new TableInfo.Column("modifiedAt", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyPlayedGame = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRecentlyPlayedGame = new HashSet<>(0);
                TableInfo _infoRecentlyPlayedGame = new TableInfo("RecentlyPlayedGame", _columnsRecentlyPlayedGame, _foreignKeysRecentlyPlayedGame, _indicesRecentlyPlayedGame);
                // Reads the live table's columns, foreign keys and indices, so the comparison
                // below covers all three.
                TableInfo _existingRecentlyPlayedGame = TableInfo.read(db, "RecentlyPlayedGame");
                if (_infoRecentlyPlayedGame.equals(_existingRecentlyPlayedGame)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A failed result carries both layouts so the mismatch can be seen in the
                // resulting error.
                return new RoomOpenHelper.ValidationResult(false, "RecentlyPlayedGame(nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity).\n Expected:\n" + _infoRecentlyPlayedGame + "\n Found:\n" + _existingRecentlyPlayedGame);
            }
        }, "93bdfc2a841cdea8813a2a313a090038", "4bc9077139f8ee0f50c4292ba6016677");
        // The helper uses the configured file name and the callback above, so all schema work goes
        // through the delegate.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observes only RecentlyPlayedGame; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentlyPlayedGame");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Runs in a transaction, so the delete is committed or rolled back as a whole.
            _db.execSQL("DELETE FROM `RecentlyPlayedGame`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint and VACUUM run after the transaction ends, as VACUUM cannot run inside an
            // open transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // When an outer transaction is still open, VACUUM is skipped and the file is not
            // compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters, so its entry maps to an empty list.
        _typeConvertersMap.put(RecentlyPlayedGameDao.class, RecentlyPlayedGameDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
    public RecentlyPlayedGameDao recentlyPlayedGameDao() {
        RecentlyPlayedGameDao recentlyPlayedGameDao;
        // Fast path without locking once the DAO exists; the second check inside the lock keeps
        // two threads from creating two instances.
        if (this._recentlyPlayedGameDao != null) {
            return this._recentlyPlayedGameDao;
        }
        synchronized (this) {
            if (this._recentlyPlayedGameDao == null) {
                this._recentlyPlayedGameDao = new RecentlyPlayedGameDao_Impl(this);
            }
            recentlyPlayedGameDao = this._recentlyPlayedGameDao;
        }
        return recentlyPlayedGameDao;
    }
}
