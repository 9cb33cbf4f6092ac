/*
 * Implements the app's Room database over seven tables. createOpenHelper supplies a SQLite helper
 * whose delegate creates, drops, opens and validates those tables. createInvalidationTracker
 * registers the same tables so observers hear about writes, and clearAllTables empties them in one
 * transaction. Each DAO getter lazily creates a single implementation bound to this database and
 * reuses it. The table list appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so changing a table means editing all five in step
 * with the schema version and identity hash.
 */
package com.pritefen.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.RegionDao;
import app.storage.ReadLaterDao;
import app.storage.NavbarHistoryDao;
import app.storage.NavbarHistoryDaoImpl;
import app.storage.VotedPollDao;
import app.storage.VotedPollDaoImpl;
import app.storage.ReadLaterDaoImpl;
import app.storage.RegionDaoImpl;
import app.storage.ScreenInfoDao;
import app.storage.ScreenInfoDaoImpl;
import app.storage.TagPushCategoryDao;
import app.storage.TagPushCategoryDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile and starts null. Its getter fills it at most once while holding
   * this object's monitor.
   */
  private volatile RegionDao regionDao;

  private volatile ReadLaterDao readLaterDao;

  private volatile NavbarHistoryDao navbarHistoryDao;

  private volatile VotedPollDao votedPollDao;

  private volatile ScreenInfoDao screenInfoDao;

  private volatile TagPushCategoryDao tagPushCategoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 8 is the schema version RoomOpenHelper compares with the stored database version to choose
    // between creation, migration or destructive recreation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `highlighted` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Unlike region, key is not the primary key here, so the same key may appear in several
        // rows, each identified by its autoincremented id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_region` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_later` (`article_id` TEXT NOT NULL, `has_been_read` INTEGER NOT NULL, PRIMARY KEY(`article_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `navbar_notification_history` (`id` TEXT NOT NULL, `lastClickedVersion` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voted_poll` (`poll_id` TEXT NOT NULL, PRIMARY KEY(`poll_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `screen_info_per_day` (`date` TEXT NOT NULL, `amount` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // id is declared without NOT NULL, which is why validation later expects notNull false for
        // this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag_push_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `urn` TEXT NOT NULL, `namespace` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper reads row 42 on open and compares its hash with the first hash passed to
        // its constructor, which is the same string.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b545ebbd7ed7fb5471aaa6fd634e3b34')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The tables are dropped in the same order they are created. Callbacks learn of the
        // destructive migration only after every table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `region`");
        _db.execSQL("DROP TABLE IF EXISTS `active_region`");
        _db.execSQL("DROP TABLE IF EXISTS `read_later`");
        _db.execSQL("DROP TABLE IF EXISTS `navbar_notification_history`");
        _db.execSQL("DROP TABLE IF EXISTS `voted_poll`");
        _db.execSQL("DROP TABLE IF EXISTS `screen_info_per_day`");
        _db.execSQL("DROP TABLE IF EXISTS `tag_push_categories`");
        // mCallbacks is null when no callbacks were registered, so every callback loop is guarded.
        // The size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This runs after createAllTables on a fresh database, so callbacks see the new, empty
        // tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // those callbacks can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // DBUtil drops any FTS sync triggers before migrations run. onPostMigrate adds nothing
        // afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's expected schema with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The Column arguments are name, SQL type, notNull, primary-key position (1 for the first
        // key column, 0 for non-key columns) and default value. Empty foreign-key and index sets
        // mean the table is expected to have none of either.
        final HashMap _columnsRegion = new HashMap(3);
        _columnsRegion.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsRegion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRegion.put("highlighted", new TableInfo.Column("highlighted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRegion = new HashSet(0);
        final HashSet _indicesRegion = new HashSet(0);
        final TableInfo _infoRegion = new TableInfo("region", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        // TableInfo.read inspects the real table. On the first mismatch, validation returns a
        // failure naming the table, its entity class, and the expected and found shapes, and skips
        // the remaining tables.
        final TableInfo _existingRegion = TableInfo.read(_db, "region");
        if (!_infoRegion.equals(_existingRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "region(com.pritefen.db.entity.RegionEntity).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        final HashMap _columnsActiveRegion = new HashMap(3);
        // id is the key here (position 1), while key and name are plain non-key columns.
        _columnsActiveRegion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsActiveRegion.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsActiveRegion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysActiveRegion = new HashSet(0);
        final HashSet _indicesActiveRegion = new HashSet(0);
        final TableInfo _infoActiveRegion = new TableInfo("active_region", _columnsActiveRegion, _foreignKeysActiveRegion, _indicesActiveRegion);
        final TableInfo _existingActiveRegion = TableInfo.read(_db, "active_region");
        if (!_infoActiveRegion.equals(_existingActiveRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "active_region(com.pritefen.db.entity.ActiveRegionEntity).\n"
                  + " Expected:\n" + _infoActiveRegion + "\n"
                  + " Found:\n" + _existingActiveRegion);
        }
        final HashMap _columnsReadLater = new HashMap(2);
        // read_later is keyed by article_id, so there is at most one row per article.
        _columnsReadLater.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 1, null, 1));
        _columnsReadLater.put("has_been_read", new TableInfo.Column("has_been_read", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysReadLater = new HashSet(0);
        final HashSet _indicesReadLater = new HashSet(0);
        final TableInfo _infoReadLater = new TableInfo("read_later", _columnsReadLater, _foreignKeysReadLater, _indicesReadLater);
        final TableInfo _existingReadLater = TableInfo.read(_db, "read_later");
        if (!_infoReadLater.equals(_existingReadLater)) {
          return new RoomOpenHelper.ValidationResult(false, "read_later(com.pritefen.db.entity.ReadLaterEntity).\n"
                  + " Expected:\n" + _infoReadLater + "\n"
                  + " Found:\n" + _existingReadLater);
        }
        final HashMap _columnsNavbarNotificationHistory = new HashMap(2);
        // lastClickedVersion is an INTEGER, non-key column, and id is the text primary key.
        _columnsNavbarNotificationHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNavbarNotificationHistory.put("lastClickedVersion", new TableInfo.Column("lastClickedVersion", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysNavbarNotificationHistory = new HashSet(0);
        final HashSet _indicesNavbarNotificationHistory = new HashSet(0);
        final TableInfo _infoNavbarNotificationHistory = new TableInfo("navbar_notification_history", _columnsNavbarNotificationHistory, _foreignKeysNavbarNotificationHistory, _indicesNavbarNotificationHistory);
        final TableInfo _existingNavbarNotificationHistory = TableInfo.read(_db, "navbar_notification_history");
        if (!_infoNavbarNotificationHistory.equals(_existingNavbarNotificationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "navbar_notification_history(com.pritefen.db.entity.NavBarNotificationHistoryEntity).\n"
                  + " Expected:\n" + _infoNavbarNotificationHistory + "\n"
                  + " Found:\n" + _existingNavbarNotificationHistory);
        }
        final HashMap _columnsVotedPoll = new HashMap(1);
        // poll_id is the only column and also the whole primary key.
        _columnsVotedPoll.put("poll_id", new TableInfo.Column("poll_id", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysVotedPoll = new HashSet(0);
        final HashSet _indicesVotedPoll = new HashSet(0);
        final TableInfo _infoVotedPoll = new TableInfo("voted_poll", _columnsVotedPoll, _foreignKeysVotedPoll, _indicesVotedPoll);
        final TableInfo _existingVotedPoll = TableInfo.read(_db, "voted_poll");
        if (!_infoVotedPoll.equals(_existingVotedPoll)) {
          return new RoomOpenHelper.ValidationResult(false, "voted_poll(com.pritefen.db.entity.PollEntity).\n"
                  + " Expected:\n" + _infoVotedPoll + "\n"
                  + " Found:\n" + _existingVotedPoll);
        }
        final HashMap _columnsScreenInfoPerDay = new HashMap(2);
        // The text date is the primary key, so there is at most one amount row per date string.
        _columnsScreenInfoPerDay.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
        _columnsScreenInfoPerDay.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysScreenInfoPerDay = new HashSet(0);
        final HashSet _indicesScreenInfoPerDay = new HashSet(0);
        final TableInfo _infoScreenInfoPerDay = new TableInfo("screen_info_per_day", _columnsScreenInfoPerDay, _foreignKeysScreenInfoPerDay, _indicesScreenInfoPerDay);
        final TableInfo _existingScreenInfoPerDay = TableInfo.read(_db, "screen_info_per_day");
        if (!_infoScreenInfoPerDay.equals(_existingScreenInfoPerDay)) {
          return new RoomOpenHelper.ValidationResult(false, "screen_info_per_day(com.pritefen.db.entity.ScreenInfoPerDayEntity).\n"
                  + " Expected:\n" + _infoScreenInfoPerDay + "\n"
                  + " Found:\n" + _existingScreenInfoPerDay);
        }
        final HashMap _columnsTagPushCategories = new HashMap(3);
        // notNull is false here, mirroring the nullable autoincrement id in createAllTables. If it
        // were true, validation would fail against tables created above.
        _columnsTagPushCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTagPushCategories.put("urn", new TableInfo.Column("urn", "TEXT", true, 0, null, 1));
        _columnsTagPushCategories.put("namespace", new TableInfo.Column("namespace", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTagPushCategories = new HashSet(0);
        final HashSet _indicesTagPushCategories = new HashSet(0);
        final TableInfo _infoTagPushCategories = new TableInfo("tag_push_categories", _columnsTagPushCategories, _foreignKeysTagPushCategories, _indicesTagPushCategories);
        final TableInfo _existingTagPushCategories = TableInfo.read(_db, "tag_push_categories");
        if (!_infoTagPushCategories.equals(_existingTagPushCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "tag_push_categories(com.pritefen.db.entity.TagPushEntity).\n"
                  + " Expected:\n" + _infoTagPushCategories + "\n"
                  + " Found:\n" + _existingTagPushCategories);
        }
        // Success is reached only after all seven tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b545ebbd7ed7fb5471aaa6fd634e3b34", "e03554c939d1a6267f4cfebcd585b546");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration builds the actual helper. The RoomOpenHelper delegate
    // receives its lifecycle calls through the callback set above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to map onto base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These seven names must match the tables created above, or writes to a missing table would
    // not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "region","active_region","read_later","navbar_notification_history","voted_poll","screen_info_per_day","tag_push_categories");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `region`");
      _db.execSQL("DELETE FROM `active_region`");
      _db.execSQL("DELETE FROM `read_later`");
      _db.execSQL("DELETE FROM `navbar_notification_history`");
      _db.execSQL("DELETE FROM `voted_poll`");
      _db.execSQL("DELETE FROM `screen_info_per_day`");
      _db.execSQL("DELETE FROM `tag_push_categories`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back. The cleanup below runs either way.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file. The returned cursor is closed
      // at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is mapped to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RegionDao.class, RegionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadLaterDao.class, ReadLaterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NavbarHistoryDao.class, NavbarHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VotedPollDao.class, VotedPollDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScreenInfoDao.class, ScreenInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagPushCategoryDao.class, TagPushCategoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Auto-migration is not used: there are no specs here, and getAutoMigrations returns an empty
    // list.
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(
      final Map autoMigrationSpecsMap) {
    return new ArrayList();
  }

  @Override
  public RegionDao getRegionDao() {
    // The fast path reads the volatile field without locking. Only the first callers enter the
    // synchronized block.
    if (regionDao != null) {
      return regionDao;
    } else {
      // Every DAO getter locks this same database object, so concurrent first calls to different
      // getters also wait for each other.
      synchronized(this) {
        if(regionDao == null) {
          regionDao = new RegionDaoImpl(this);
        }
        // This returns from inside the lock, so a thread that lost the race gets the instance
        // created by the winner.
        return regionDao;
      }
    }
  }

  @Override
  public ReadLaterDao getReadLaterDao() {
    if (readLaterDao != null) {
      return readLaterDao;
    } else {
      synchronized(this) {
        if(readLaterDao == null) {
          // Same lazy pattern as getRegionDao: one ReadLaterDaoImpl bound to this database.
          readLaterDao = new ReadLaterDaoImpl(this);
        }
        return readLaterDao;
      }
    }
  }

  @Override
  public NavbarHistoryDao getNavbarNotificationDao() {
    if (navbarHistoryDao != null) {
      return navbarHistoryDao;
    } else {
      synchronized(this) {
        if(navbarHistoryDao == null) {
          // The field is named navbarHistoryDao while the getter is getNavbarNotificationDao; both
          // refer to the same single instance.
          navbarHistoryDao = new NavbarHistoryDaoImpl(this);
        }
        return navbarHistoryDao;
      }
    }
  }

  @Override
  public VotedPollDao getVotedPollDao() {
    if (votedPollDao != null) {
      return votedPollDao;
    } else {
      synchronized(this) {
        if(votedPollDao == null) {
          // Created at most once and then shared by all callers.
          votedPollDao = new VotedPollDaoImpl(this);
        }
        return votedPollDao;
      }
    }
  }

  @Override
  public ScreenInfoDao getScreenInfoDao() {
    if (screenInfoDao != null) {
      return screenInfoDao;
    } else {
      synchronized(this) {
        if(screenInfoDao == null) {
          // Same double-checked creation under this object's monitor.
          screenInfoDao = new ScreenInfoDaoImpl(this);
        }
        return screenInfoDao;
      }
    }
  }

  @Override
  public TagPushCategoryDao getTagPushCategoryDao() {
    if (tagPushCategoryDao != null) {
      return tagPushCategoryDao;
    } else {
      synchronized(this) {
        if(tagPushCategoryDao == null) {
          // Same double-checked creation; later calls return this instance without locking.
          tagPushCategoryDao = new TagPushCategoryDaoImpl(this);
        }
        return tagPushCategoryDao;
      }
    }
  }
}
