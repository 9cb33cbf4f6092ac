/*
 * Implements the games destination Room database, which stores publication results, progress
 * entries and recently played entries in three tables. createOpenHelper gives SQLite a
 * RoomOpenHelper whose delegate creates, drops and validates the schema at version 3 and passes
 * create, open and destructive-migration events to registered callbacks. onOpen stores the open
 * database and starts the invalidation tracker built by createInvalidationTracker, which watches
 * the same three tables. Each DAO accessor builds its implementation around this instance only
 * once, under a lock. clearAllTables empties all three tables in one transaction and then
 * checkpoints and vacuums the file.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao;
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao_Impl;
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao;
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao_Impl;
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao;
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao_Impl;

/**
 * Concrete database; each DAO it hands out shares this instance, its open helper and its
 * transactions.
 */
public final class GamesDestinationDatabase_Impl extends GamesDestinationDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
   * that read it without the lock.
   */
  private volatile GamePublicationResultDao _gamePublicationResultDao;

  private volatile GamePublicationProgressDao _gamePublicationProgressDao;

  private volatile GamePublicationRecentlyPlayedDao _gamePublicationRecentlyPlayedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration util) {
    // Delegate version 3 is the schema version. The helper compares it with the stored version to
    // decide between create, migrate or open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(util, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // gamePublicationId alone is the key, so there is one result row per publication. rank is
        // the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GamePublicationResult` (`gamePublicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `gameVariantId` TEXT NOT NULL, `rank` TEXT, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`gamePublicationId`))");
        // Keyed by (gamePublicationId, createdAt), so a publication can hold many progress rows.
        // For example, rows for publication "p" at createdAt 100 and 200 can both exist, but a
        // second row for "p" at 100 breaks the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GamePublicationProgress` (`createdAt` INTEGER NOT NULL, `gamePublicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `gameVariantId` TEXT NOT NULL, `rank` TEXT, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, PRIMARY KEY(`gamePublicationId`, `createdAt`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GamePublicationRecentlyPlayed` (`gamePublicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `gameVariantId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`gamePublicationId`, `createdAt`))");
        // Single bookkeeping row with fixed id 42. INSERT OR REPLACE keeps exactly one row,
        // holding the identity hash that the helper checks on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd4d964c8b8530f0147675fe5d305c17')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the entity tables are dropped here; room_master_table stays and is rewritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `GamePublicationResult`");
        db.execSQL("DROP TABLE IF EXISTS `GamePublicationProgress`");
        db.execSQL("DROP TABLE IF EXISTS `GamePublicationRecentlyPlayed`");
        // Callbacks are told only after the tables are gone, so any work they do sees an empty
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs once, when the database file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker starts, because the tracker and the callbacks
        // that follow use this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of GamePublicationResult. The Column arguments are name, SQL type,
        // not-null flag, primary-key position (0 means not part of the key), default value and
        // origin. gamePublicationId is at position 1, matching the single-column key.
        final HashMap<String, TableInfo.Column> _columnsGamePublicationResult = new HashMap<String, TableInfo.Column>(8);
        _columnsGamePublicationResult.put("gamePublicationId", new TableInfo.Column("gamePublicationId", "TEXT", true, 1, null, 1));
        _columnsGamePublicationResult.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationResult.put("gameVariantId", new TableInfo.Column("gameVariantId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationResult.put("rank", new TableInfo.Column("rank", "TEXT", false, 0, null, 1));
        _columnsGamePublicationResult.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsGamePublicationResult.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
        _columnsGamePublicationResult.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsGamePublicationResult.put("modifiedAt", new TableInfo.Column("modifiedAt", "INTEGER", true, 0, null, 1));
        // The table is expected to have no foreign keys and no indices.
        final HashSet _foreignKeysGamePublicationResult = new HashSet(0);
        final HashSet _indicesGamePublicationResult = new HashSet(0);
        final TableInfo _infoGamePublicationResult = new TableInfo("GamePublicationResult", _columnsGamePublicationResult, _foreignKeysGamePublicationResult, _indicesGamePublicationResult);
        // Reads the table's real shape from SQLite so it can be compared with the expected shape.
        final TableInfo _existingGamePublicationResult = TableInfo.read(db, "GamePublicationResult");
        // Validation stops at the first table that differs and returns a failure whose message
        // shows both the expected and the found shape. The later tables are not checked.
        if (!_infoGamePublicationResult.equals(_existingGamePublicationResult)) {
          return new RoomOpenHelper.ValidationResult(false, "GamePublicationResult(nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity).\n"
                  + " Expected:\n" + _infoGamePublicationResult + "\n"
                  + " Found:\n" + _existingGamePublicationResult);
        }
        // Key positions 1 for gamePublicationId and 2 for createdAt encode the composite key order
        // of the CREATE statement. Map insertion order does not matter for the comparison.
        final HashMap<String, TableInfo.Column> _columnsGamePublicationProgress = new HashMap<String, TableInfo.Column>(7);
        _columnsGamePublicationProgress.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 2, null, 1));
        _columnsGamePublicationProgress.put("gamePublicationId", new TableInfo.Column("gamePublicationId", "TEXT", true, 1, null, 1));
        _columnsGamePublicationProgress.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationProgress.put("gameVariantId", new TableInfo.Column("gameVariantId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationProgress.put("rank", new TableInfo.Column("rank", "TEXT", false, 0, null, 1));
        _columnsGamePublicationProgress.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsGamePublicationProgress.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGamePublicationProgress = new HashSet(0);
        final HashSet _indicesGamePublicationProgress = new HashSet(0);
        final TableInfo _infoGamePublicationProgress = new TableInfo("GamePublicationProgress", _columnsGamePublicationProgress, _foreignKeysGamePublicationProgress, _indicesGamePublicationProgress);
        final TableInfo _existingGamePublicationProgress = TableInfo.read(db, "GamePublicationProgress");
        if (!_infoGamePublicationProgress.equals(_existingGamePublicationProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "GamePublicationProgress(nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity).\n"
                  + " Expected:\n" + _infoGamePublicationProgress + "\n"
                  + " Found:\n" + _existingGamePublicationProgress);
        }
        // Same composite key as progress: gamePublicationId at position 1 and createdAt at
        // position 2. dayId is required text.
        final HashMap<String, TableInfo.Column> _columnsGamePublicationRecentlyPlayed = new HashMap<String, TableInfo.Column>(5);
        _columnsGamePublicationRecentlyPlayed.put("gamePublicationId", new TableInfo.Column("gamePublicationId", "TEXT", true, 1, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("gameVariantId", new TableInfo.Column("gameVariantId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("dayId", new TableInfo.Column("dayId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysGamePublicationRecentlyPlayed = new HashSet(0);
        final HashSet _indicesGamePublicationRecentlyPlayed = new HashSet(0);
        final TableInfo _infoGamePublicationRecentlyPlayed = new TableInfo("GamePublicationRecentlyPlayed", _columnsGamePublicationRecentlyPlayed, _foreignKeysGamePublicationRecentlyPlayed, _indicesGamePublicationRecentlyPlayed);
        final TableInfo _existingGamePublicationRecentlyPlayed = TableInfo.read(db, "GamePublicationRecentlyPlayed");
        if (!_infoGamePublicationRecentlyPlayed.equals(_existingGamePublicationRecentlyPlayed)) {
          return new RoomOpenHelper.ValidationResult(false, "GamePublicationRecentlyPlayed(nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity).\n"
                  + " Expected:\n" + _infoGamePublicationRecentlyPlayed + "\n"
                  + " Found:\n" + _existingGamePublicationRecentlyPlayed);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd4d964c8b8530f0147675fe5d305c17", "33f4dc365a602fb600d38799d7702fa0");
    // Builds the SQLite configuration from the supplied database configuration, using its context,
    // file name and factory, with the Room callback attached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(util.context).name(util.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = util.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker only follows writes to the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GamePublicationResult","GamePublicationProgress","GamePublicationRecentlyPlayed");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // all three deletes together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GamePublicationResult`");
      _db.execSQL("DELETE FROM `GamePublicationProgress`");
      _db.execSQL("DELETE FROM `GamePublicationRecentlyPlayed`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even after a rollback. A FULL checkpoint moves WAL content
      // into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller still holds an outer
      // transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the specs map is never read.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns a new empty set; no auto-migration spec classes are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so Room
    // can check that they were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GamePublicationResultDao.class, GamePublicationResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GamePublicationProgressDao.class, GamePublicationProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GamePublicationRecentlyPlayedDao.class, GamePublicationRecentlyPlayedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GamePublicationResultDao gamePublicationResultDao() {
    // Fast path without the lock once the DAO exists.
    if (_gamePublicationResultDao != null) {
      return _gamePublicationResultDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both missed the fast path still create
        // only one instance.
        if(_gamePublicationResultDao == null) {
          _gamePublicationResultDao = new GamePublicationResultDao_Impl(this);
        }
        return _gamePublicationResultDao;
      }
    }
  }

  @Override
  public GamePublicationProgressDao gamePublicationProgressDao() {
    // Same lazy, locked, create-once pattern as the result DAO.
    if (_gamePublicationProgressDao != null) {
      return _gamePublicationProgressDao;
    } else {
      synchronized(this) {
        if(_gamePublicationProgressDao == null) {
          _gamePublicationProgressDao = new GamePublicationProgressDao_Impl(this);
        }
        return _gamePublicationProgressDao;
      }
    }
  }

  @Override
  public GamePublicationRecentlyPlayedDao gamePublicationRecentlyPlayedDao() {
    // Same lazy, locked, create-once pattern. Each DAO is tied to this database instance for its
    // whole life.
    if (_gamePublicationRecentlyPlayedDao != null) {
      return _gamePublicationRecentlyPlayedDao;
    } else {
      synchronized(this) {
        if(_gamePublicationRecentlyPlayedDao == null) {
          _gamePublicationRecentlyPlayedDao = new GamePublicationRecentlyPlayedDao_Impl(this);
        }
        return _gamePublicationRecentlyPlayedDao;
      }
    }
  }
}
