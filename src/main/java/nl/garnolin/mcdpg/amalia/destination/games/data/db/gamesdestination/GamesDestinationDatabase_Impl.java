package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import h4.g_2;
import h4.h_2;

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
 * Room database for three game tables; each DAO is built lazily once and shared, and schema
 * version 3 with no auto-migrations is declared here.
 */
public final class GamesDestinationDatabase_Impl extends GamesDestinationDatabase {
  /**
   * Volatile so the unsynchronized fast-path read in the accessor sees a fully published DAO after
   * another thread creates it.
   */
  private volatile GamePublicationResultDao _gamePublicationResultDao;

  private volatile GamePublicationProgressDao _gamePublicationProgressDao;

  private volatile GamePublicationRecentlyPlayedDao _gamePublicationRecentlyPlayedDao;

  @Override
  protected h4.h_2 createOpenHelper(DatabaseConfiguration util) {
    // The version 3 passed here is compared with the stored database version to decide between
    // create, migrate or open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(util, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(g_2 db) {
        db.r("CREATE TABLE IF NOT EXISTS `GamePublicationResult` (`gamePublicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `gameVariantId` TEXT NOT NULL, `rank` TEXT, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`gamePublicationId`))");
        // The key is gamePublicationId plus createdAt, so one publication can hold many progress
        // rows, one per timestamp; a duplicate pair collides.
        db.r("CREATE TABLE IF NOT EXISTS `GamePublicationProgress` (`createdAt` INTEGER NOT NULL, `gamePublicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `gameVariantId` TEXT NOT NULL, `rank` TEXT, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, PRIMARY KEY(`gamePublicationId`, `createdAt`))");
        // Same composite key as progress: a publication may appear once per createdAt value.
        db.r("CREATE TABLE IF NOT EXISTS `GamePublicationRecentlyPlayed` (`gamePublicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `gameVariantId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`gamePublicationId`, `createdAt`))");
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the hash passed to the helper below; a mismatch on
        // open means the on-disk schema differs from this code's.
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd4d964c8b8530f0147675fe5d305c17')");
      }

      @Override
      public void dropAllTables(g_2 db) {
        db.r("DROP TABLE IF EXISTS `GamePublicationResult`");
        db.r("DROP TABLE IF EXISTS `GamePublicationProgress`");
        db.r("DROP TABLE IF EXISTS `GamePublicationRecentlyPlayed`");
        // Callbacks are optional; with none registered, only the tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(g_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(g_2 db) {
        // The handle is stored before the invalidation tracker is set up so the tracker and later
        // callbacks work on the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 db) {
        e4.b_2.b(db);
      }

      @Override
      public void onPostMigrate(g_2 db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(g_2 db) {
        // Each column entry is compared with the live table; the fourth argument is the column's
        // position in the primary key, 0 meaning not part of it.
        final HashMap<String, e4.f_2.a_2> _columnsGamePublicationResult = new HashMap<String, e4.f_2.a_2>(8);
        _columnsGamePublicationResult.put("gamePublicationId", new e4.f_2.a_2("gamePublicationId", "TEXT", true, 1, null, 1));
        _columnsGamePublicationResult.put("gameId", new e4.f_2.a_2("gameId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationResult.put("gameVariantId", new e4.f_2.a_2("gameVariantId", "TEXT", true, 0, null, 1));
        // rank is the only nullable column here, matching the CREATE statement; both sides must
        // agree or validation fails.
        _columnsGamePublicationResult.put("rank", new e4.f_2.a_2("rank", "TEXT", false, 0, null, 1));
        _columnsGamePublicationResult.put("value", new e4.f_2.a_2("value", "TEXT", true, 0, null, 1));
        _columnsGamePublicationResult.put("unit", new e4.f_2.a_2("unit", "TEXT", true, 0, null, 1));
        _columnsGamePublicationResult.put("createdAt", new e4.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsGamePublicationResult.put("modifiedAt", new e4.f_2.a_2("modifiedAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysGamePublicationResult = new HashSet(0);
        final HashSet _indicesGamePublicationResult = new HashSet(0);
        final e4.f_2 _infoGamePublicationResult = new e4.f_2("GamePublicationResult", _columnsGamePublicationResult, _foreignKeysGamePublicationResult, _indicesGamePublicationResult);
        final e4.f_2 _existingGamePublicationResult = e4.f_2.a(db, "GamePublicationResult");
        // Any difference in columns, types, nullability or key position makes the open fail with
        // the expected and found table descriptions.
        if (!_infoGamePublicationResult.equals(_existingGamePublicationResult)) {
          return new RoomOpenHelper.ValidationResult(false, "GamePublicationResult(nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity).\n"
                  + " Expected:\n" + _infoGamePublicationResult + "\n"
                  + " Found:\n" + _existingGamePublicationResult);
        }
        final HashMap<String, e4.f_2.a_2> _columnsGamePublicationProgress = new HashMap<String, e4.f_2.a_2>(7);
        // createdAt is key position 2 and gamePublicationId position 1, matching PRIMARY
        // KEY(gamePublicationId, createdAt) even though createdAt is declared first.
        _columnsGamePublicationProgress.put("createdAt", new e4.f_2.a_2("createdAt", "INTEGER", true, 2, null, 1));
        _columnsGamePublicationProgress.put("gamePublicationId", new e4.f_2.a_2("gamePublicationId", "TEXT", true, 1, null, 1));
        _columnsGamePublicationProgress.put("gameId", new e4.f_2.a_2("gameId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationProgress.put("gameVariantId", new e4.f_2.a_2("gameVariantId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationProgress.put("rank", new e4.f_2.a_2("rank", "TEXT", false, 0, null, 1));
        _columnsGamePublicationProgress.put("value", new e4.f_2.a_2("value", "TEXT", true, 0, null, 1));
        _columnsGamePublicationProgress.put("unit", new e4.f_2.a_2("unit", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGamePublicationProgress = new HashSet(0);
        final HashSet _indicesGamePublicationProgress = new HashSet(0);
        final e4.f_2 _infoGamePublicationProgress = new e4.f_2("GamePublicationProgress", _columnsGamePublicationProgress, _foreignKeysGamePublicationProgress, _indicesGamePublicationProgress);
        final e4.f_2 _existingGamePublicationProgress = e4.f_2.a(db, "GamePublicationProgress");
        if (!_infoGamePublicationProgress.equals(_existingGamePublicationProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "GamePublicationProgress(nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity).\n"
                  + " Expected:\n" + _infoGamePublicationProgress + "\n"
                  + " Found:\n" + _existingGamePublicationProgress);
        }
        final HashMap<String, e4.f_2.a_2> _columnsGamePublicationRecentlyPlayed = new HashMap<String, e4.f_2.a_2>(5);
        _columnsGamePublicationRecentlyPlayed.put("gamePublicationId", new e4.f_2.a_2("gamePublicationId", "TEXT", true, 1, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("gameId", new e4.f_2.a_2("gameId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("gameVariantId", new e4.f_2.a_2("gameVariantId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("dayId", new e4.f_2.a_2("dayId", "TEXT", true, 0, null, 1));
        _columnsGamePublicationRecentlyPlayed.put("createdAt", new e4.f_2.a_2("createdAt", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysGamePublicationRecentlyPlayed = new HashSet(0);
        final HashSet _indicesGamePublicationRecentlyPlayed = new HashSet(0);
        final e4.f_2 _infoGamePublicationRecentlyPlayed = new e4.f_2("GamePublicationRecentlyPlayed", _columnsGamePublicationRecentlyPlayed, _foreignKeysGamePublicationRecentlyPlayed, _indicesGamePublicationRecentlyPlayed);
        final e4.f_2 _existingGamePublicationRecentlyPlayed = e4.f_2.a(db, "GamePublicationRecentlyPlayed");
        if (!_infoGamePublicationRecentlyPlayed.equals(_existingGamePublicationRecentlyPlayed)) {
          return new RoomOpenHelper.ValidationResult(false, "GamePublicationRecentlyPlayed(nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity).\n"
                  + " Expected:\n" + _infoGamePublicationRecentlyPlayed + "\n"
                  + " Found:\n" + _existingGamePublicationRecentlyPlayed);
        }
        // Reached only when all three tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd4d964c8b8530f0147675fe5d305c17", "33f4dc365a602fb600d38799d7702fa0");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(util.a).d(util.b).c(_openCallback).b();
    final h4.h_2 _helper = util.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only the three named tables trigger invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GamePublicationResult","GamePublicationProgress","GamePublicationRecentlyPlayed");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since clearing runs blocking writes.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().B0();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.r("DELETE FROM `GamePublicationResult`");
      _db.r("DELETE FROM `GamePublicationProgress`");
      _db.r("DELETE FROM `GamePublicationRecentlyPlayed`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed before checkpointing.
      super.endTransaction();
      // A full WAL checkpoint copies the deletions into the main file so VACUUM can shrink it.
      _db.C0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if one is still open.
      if (!_db.P0()) {
        _db.r("VACUUM");
      }
    }
  }

  @Override
  public List<d4.b_2> getAutoMigrations(
      Map<Class<? extends d4.a_2>, d4.a_2> autoMigrationSpecs) {
    // Empty: no auto-migrations exist for this schema.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends d4.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends d4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends d4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converters its implementation needs, so missing converters
    // can be reported when the database is built.
    _typeConvertersMap.put(GamePublicationResultDao.class, GamePublicationResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GamePublicationProgressDao.class, GamePublicationProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GamePublicationRecentlyPlayedDao.class, GamePublicationRecentlyPlayedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GamePublicationResultDao gamePublicationResultDao() {
    // Double-checked locking: the lock is taken only while the DAO is still null, and checked
    // again inside to avoid creating two instances.
    if (_gamePublicationResultDao != null) {
      return _gamePublicationResultDao;
    } else {
      synchronized(this) {
        if(_gamePublicationResultDao == null) {
          _gamePublicationResultDao = new GamePublicationResultDao_Impl(this);
        }
        return _gamePublicationResultDao;
      }
    }
  }

  @Override
  public GamePublicationProgressDao gamePublicationProgressDao() {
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
