/*
 * Opens, creates, validates and clears the SQLite file behind the favourites store, and hands out
 * its single DAO. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create the
 * schema on first open, drop it on destructive migration, and compare the on-disk Favourites table
 * with the expected columns before use. onOpen then records the open database and starts the
 * invalidation tracker that FavouriteDao_Impl's Flow relies on. Registered RoomDatabase callbacks
 * are forwarded from the create, open and destructive-migration hooks. dao() lazily builds one
 * FavouriteDao_Impl per database instance.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db;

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
 * Room database implementation for [FavouritesDatabase] (Room's generated form, written out here
 * since the build runs no Room annotation processor): the Favourites table at schema version 2.
 */
public final class FavouritesDatabase_Impl extends FavouritesDatabase {
    /**
     * volatile, so a DAO published by one thread inside dao()'s synchronized block is seen fully
     * built by threads that read it without the lock.
     */
    private volatile FavouriteDao _favouriteDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 2 is compared with the version stored in the database file; a file at a lower
        // version goes through migration before use.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column definitions must agree with onValidateSchema below, including
                // mountpoint's DEFAULT NULL, or opening an existing file fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Favourites` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `imageUrl` TEXT, `mountpoint` TEXT DEFAULT NULL, `episodeCount` INTEGER, `favouriteType` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal the identity hash passed to RoomOpenHelper
                // below, because Room compares the two when the database opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f93737951323dd64b9e6924928d64bc7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs only on destructive migration: the stored favourites are lost, and the
                // callbacks are told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `Favourites`");
                if (FavouritesDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FavouritesDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (FavouritesDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FavouritesDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored first so later work on this instance uses this
                // connection. The tracker set up next is what lets getAllByType's Flow see table
                // changes.
                FavouritesDatabase_Impl.this.mDatabase = db;
                FavouritesDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FavouritesDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FavouritesDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before any migration runs; the schema here declares no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of Favourites. Only id is in the primary key (position 1, where 0
                // means not in the key), and the NOT NULL flags cover id, title and favouriteType.
                HashMap<String, TableInfo.Column> _columnsFavourites = new HashMap<>(7);
                _columnsFavourites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavourites.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavourites.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavourites.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavourites.put("mountpoint", new TableInfo.Column("mountpoint", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
                _columnsFavourites.put("episodeCount", new TableInfo.Column("episodeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavourites.put("favouriteType", new TableInfo.Column("favouriteType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoFavourites = new TableInfo("Favourites", _columnsFavourites, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingFavourites = TableInfo.read(db, "Favourites");
                // Any difference in columns, types, nullability, key or defaults makes validation
                // fail with both table descriptions in the message, and Room then refuses to open
                // the database.
                if (!_infoFavourites.equals(_existingFavourites)) {
                    return new RoomOpenHelper.ValidationResult(false, "Favourites(nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity).\n Expected:\n" + _infoFavourites + "\n Found:\n" + _existingFavourites);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f93737951323dd64b9e6924928d64bc7", "e3aeffb26a13abeb8a6a9617c23b3d43");
        // The file name comes from the configuration; a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only Favourites is tracked, with no shadow or view tables, and changes to it wake any
        // Flow observing it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favourites");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Favourites`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves the write-ahead log into the main file so VACUUM can shrink it.
            // VACUUM is skipped while an outer transaction is open, because SQLite rejects VACUUM
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(FavouriteDao.class, FavouriteDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public FavouriteDao dao() {
        // Double-checked locking: the unlocked read serves later calls, and the locked recheck
        // stops two threads from each building a DAO.
        if (_favouriteDao != null) {
            return _favouriteDao;
        }
        synchronized (this) {
            if (_favouriteDao == null) {
                _favouriteDao = new FavouriteDao_Impl(this);
            }
            return _favouriteDao;
        }
    }
}
