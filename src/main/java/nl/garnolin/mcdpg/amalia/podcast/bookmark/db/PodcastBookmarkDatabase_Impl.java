/*
 * Implements the podcast bookmark database on Room. It creates, drops and validates the two
 * tables, tracks them for change notifications, clears them, and hands out one instance of each
 * DAO. On open, Room compares the stored identity hash and version with the ones given here. On a
 * mismatch it migrates, or recreates through dropAllTables and createAllTables, and
 * onValidateSchema then checks that the tables on disk have the expected columns.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db;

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

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao_Impl;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao_Impl;

/**
 * Room database implementation for [PodcastBookmarkDatabase] (Room's generated form, written out
 * here since the build runs no Room annotation processor): the PodcastBookmark table (one row per
 * saved episode) and the PodcastBookmarkCached table (its cached metadata) at schema version 2.
 * The identity hash is the MD5 of the two CREATE statements.
 */
public final class PodcastBookmarkDatabase_Impl extends PodcastBookmarkDatabase {
    /**
     * Volatile so that the unlocked first read in metaDao and coreDao sees an instance fully
     * published by another thread.
     */
    private volatile PodcastBookmarkMetaDao _podcastBookmarkMetaDao;
    private volatile PodcastBookmarkCoreDao _podcastBookmarkCoreDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 2; this delegate's callbacks are what Room runs on create, open,
        // migration and validation.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Cached metadata, one row per mcId; every column is NOT NULL except seriesName.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmarkCached` (`mcId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contentAccessCategory` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `publicationTimestamp` INTEGER NOT NULL, `seriesName` TEXT, `episodeType` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mcId`))");
                // The bookmarks themselves, one row per mcId with the time it was added. No
                // foreign key links this table to the metadata table, so rows match only by equal
                // mcId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmark` (`mcId` TEXT NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`))");
                // Room keeps the identity hash in room_master_table and compares it with the
                // expected one on every open to detect schema changes.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9c6896eba8ba4c959e4ed8e460d4738')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Both tables are dropped before the destructive-migration callbacks run, so those
                // callbacks find them gone.
                db.execSQL("DROP TABLE IF EXISTS `PodcastBookmarkCached`");
                db.execSQL("DROP TABLE IF EXISTS `PodcastBookmark`");
                // The null check covers a database built without callbacks.
                if (PodcastBookmarkDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : PodcastBookmarkDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after createAllTables, only when the database file is first created.
                if (PodcastBookmarkDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : PodcastBookmarkDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker set up before user callbacks
                // run, so queries and observers started in onOpen work.
                PodcastBookmarkDatabase_Impl.this.mDatabase = db;
                PodcastBookmarkDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (PodcastBookmarkDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : PodcastBookmarkDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before migrations run; this schema
                // defines no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to restore after migration, since no FTS tables or views exist here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns of PodcastBookmarkCached. In each TableInfo.Column the boolean
                // is the NOT NULL flag and the number is the primary key position: 1 for mcId and
                // 0 for the others.
                HashMap<String, TableInfo.Column> _columnsMeta = new HashMap<>(12);
                _columnsMeta.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("contentAccessCategory", new TableInfo.Column("contentAccessCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("publicationTimestamp", new TableInfo.Column("publicationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // seriesName is the only nullable column, matching its CREATE statement; were the
                // column NOT NULL on disk, the comparison below would fail.
                _columnsMeta.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("episodeType", new TableInfo.Column("episodeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeta.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoMeta = new TableInfo("PodcastBookmarkCached", _columnsMeta, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the actual table from SQLite's schema info; equality covers columns,
                // foreign keys and indices, and both expected sets are empty.
                TableInfo _existingMeta = TableInfo.read(db, "PodcastBookmarkCached");
                if (!_infoMeta.equals(_existingMeta)) {
                    // The message lists the expected and found layouts. Room throws with it, so a
                    // mismatch stops the database from opening instead of reading mismatched rows.
                    return new RoomOpenHelper.ValidationResult(false, "PodcastBookmarkCached(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity).\n Expected:\n" + _infoMeta + "\n Found:\n" + _existingMeta);
                }
                // The bookmark table is checked only after the metadata table passed, so one
                // failure reports one table.
                HashMap<String, TableInfo.Column> _columnsCore = new HashMap<>(2);
                _columnsCore.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCore.put("timestampAdded", new TableInfo.Column("timestampAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoCore = new TableInfo("PodcastBookmark", _columnsCore, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingCore = TableInfo.read(db, "PodcastBookmark");
                if (!_infoCore.equals(_existingCore)) {
                    return new RoomOpenHelper.ValidationResult(false, "PodcastBookmark(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity).\n Expected:\n" + _infoCore + "\n Found:\n" + _existingCore);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f9c6896eba8ba4c959e4ed8e460d4738", "3405aeb982920b31804a63bd18a413b6");
        // The helper opens the database named in config with the callback above; a null name gives
        // an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observes both tables by name; there are no FTS shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PodcastBookmarkCached", "PodcastBookmark");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both tables are emptied in one transaction, so a failure partway leaves both intact.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PodcastBookmarkCached`");
            _db.execSQL("DELETE FROM `PodcastBookmark`");
            super.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful rolls the deletes back.
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the database file before VACUUM
            // shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables runs
            // within an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to the type converter classes its implementation requires.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(PodcastBookmarkMetaDao.class, PodcastBookmarkMetaDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PodcastBookmarkCoreDao.class, PodcastBookmarkCoreDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so neither specs nor migrations are returned.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public PodcastBookmarkMetaDao metaDao() {
        // Double-checked locking: the unlocked read is the fast path, and the check inside
        // synchronized(this) ensures only one DAO instance is ever created.
        if (_podcastBookmarkMetaDao != null) {
            return _podcastBookmarkMetaDao;
        }
        synchronized (this) {
            if (_podcastBookmarkMetaDao == null) {
                _podcastBookmarkMetaDao = new PodcastBookmarkMetaDao_Impl(this);
            }
            return _podcastBookmarkMetaDao;
        }
    }

    @Override
    public PodcastBookmarkCoreDao coreDao() {
        // Same pattern as metaDao, with its own field but the same lock.
        if (_podcastBookmarkCoreDao != null) {
            return _podcastBookmarkCoreDao;
        }
        synchronized (this) {
            if (_podcastBookmarkCoreDao == null) {
                _podcastBookmarkCoreDao = new PodcastBookmarkCoreDao_Impl(this);
            }
            return _podcastBookmarkCoreDao;
        }
    }
}
