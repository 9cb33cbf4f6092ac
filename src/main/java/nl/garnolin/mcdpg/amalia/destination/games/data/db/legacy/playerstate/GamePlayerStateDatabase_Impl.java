/*
 * Wires the GameState table into Room. createOpenHelper builds the SQLite open helper, whose
 * delegate creates, drops, opens and validates the schema. createInvalidationTracker names the
 * table that observers can watch. gamePlayerStateDao lazily builds the one DAO over this database.
 * On open, onOpen stores the database handle and starts the invalidation tracker that the DAO's
 * Flow queries depend on. clearAllTables empties GameState, then checkpoints and compacts the
 * file.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate;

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

/**
 * Room database with a single table at schema version 1, with no migrations or auto-migrations.
 * The two hash strings passed to RoomOpenHelper must match what createAllTables writes into
 * room_master_table, or opening fails the identity check.
 */
public final class GamePlayerStateDatabase_Impl extends GamePlayerStateDatabase {
    /**
     * The field is volatile so the unlocked read in gamePlayerStateDao sees a fully constructed
     * DAO.
     */
    private volatile GamePlayerStateDao _gamePlayerStateDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is this schema's version number.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) { // from class: nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column types and NOT NULL flags here must match onValidateSchema exactly.
                // Any difference makes validation fail when the database opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GameState` (`publicationId` TEXT NOT NULL, `state` TEXT NOT NULL, `timestampUpdated` INTEGER NOT NULL, PRIMARY KEY(`publicationId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed key Room uses for its identity row. INSERT OR REPLACE
                // keeps it a single row across re-creation.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96c445261351992491ed3599cc4a0ad2')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it recreates the database destructively. After the drop,
                // each registered callback receives onDestructiveMigration with the same handle.
                db.execSQL("DROP TABLE IF EXISTS `GameState`");
                if (GamePlayerStateDatabase_Impl.this.mCallbacks != null) {
                    int _size = GamePlayerStateDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GamePlayerStateDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs only when the database file is first created, after createAllTables.
                // Callbacks are told in the order they were registered.
                if (GamePlayerStateDatabase_Impl.this.mCallbacks != null) {
                    int _size = GamePlayerStateDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GamePlayerStateDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, because both use the open database.
                GamePlayerStateDatabase_Impl.this.mDatabase = db;
                GamePlayerStateDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (GamePlayerStateDatabase_Impl.this.mCallbacks != null) {
                    int _size = GamePlayerStateDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GamePlayerStateDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are removed before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // The schema declares no FTS tables, so nothing is restored after a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsGameState = new HashMap<>(3);
                // In TableInfo.Column, the arguments after the type are notNull, primary-key
                // position (1 for publicationId, 0 for the others), default value, and created-from.
                // These must match the CREATE TABLE statement.
                _columnsGameState.put("publicationId", new TableInfo.Column("publicationId", "TEXT", true, 1, null, 1));
                _columnsGameState.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                _columnsGameState.put("timestampUpdated", new TableInfo.Column("timestampUpdated", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGameState = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGameState = new HashSet<>(0);
                TableInfo _infoGameState = new TableInfo("GameState", _columnsGameState, _foreignKeysGameState, _indicesGameState);
                // Reads the columns, foreign keys and indices of the table as it actually exists
                // in the opened file.
                TableInfo _existingGameState = TableInfo.read(db, "GameState");
                // Validation compares the whole table description, including columns, foreign keys
                // and indices. The failure message shows both versions so a schema mismatch can be
                // diagnosed.
                if (_infoGameState.equals(_existingGameState)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result makes Room refuse to open the database, with this text as the
                // reason.
                return new RoomOpenHelper.ValidationResult(false, "GameState(nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity).\n Expected:\n" + _infoGameState + "\n Found:\n" + _existingGameState);
            }
        }, "96c445261351992491ed3599cc4a0ad2", "96c445261351992491ed3599cc4a0ad2");
        // A null config.name gives an in-memory database; otherwise the name is the file name. The
        // open callback connects every delegate hook above to the helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory from the configuration supplies the concrete SQLite implementation, so this
        // class never opens a file itself.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only GameState is observed. With no shadow tables or views, changes to any
        // other table never notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GameState");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Clearing is blocking disk work, so it is refused on the main thread.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction, so the checkpoint and VACUUM in the
        // finally can use it even if the DELETE throws.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted but the table stays, so the schema and the identity row remain
            // valid for the next open.
            _db.execSQL("DELETE FROM `GameState`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction, because it cannot run inside a
            // transaction. It pushes the deletes out of the WAL file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while a transaction is still open, since SQLite rejects it inside
            // one, for example when the caller holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The map is keyed by DAO class. The empty list tells Room that this DAO needs no
        // converter instances.
        _typeConvertersMap.put(GamePlayerStateDao.class, GamePlayerStateDao_Impl.getRequiredConverters());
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

    @Override // nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
    public GamePlayerStateDao gamePlayerStateDao() {
        GamePlayerStateDao gamePlayerStateDao;
        // Double-checked locking. The fast path skips synchronisation once the DAO exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (this._gamePlayerStateDao != null) {
            return this._gamePlayerStateDao;
        }
        synchronized (this) {
            if (this._gamePlayerStateDao == null) {
                this._gamePlayerStateDao = new GamePlayerStateDao_Impl(this);
            }
            // The value is copied while the lock is held, so the return needs no second read of
            // the volatile field.
            gamePlayerStateDao = this._gamePlayerStateDao;
        }
        return gamePlayerStateDao;
    }
}
