/*
 * Persists two Room tables, region and active_region, and exposes suspending reads and writes over
 * them. The constructor builds one adapter or shared statement per write shape, all bound to the
 * same RoomDatabase. Each DAO method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute along with the coroutine Continuation. Writes pass true, open an explicit
 * transaction, mark it successful only after the statement runs, and end it in finally, so a throw
 * rolls the work back. Reads acquire a pooled query, map cursor columns by name, and close the
 * cursor and release the query in finally.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.region.entity.ActiveRegionEntity;
import app.region.entity.RegionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDaoImpl implements RegionDao {
   // Database that every adapter, shared statement and query in this class runs against; it also
   // supplies the begin, success and end transaction calls.
   private final RoomDatabase __db;

   private final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;

   private final EntityInsertionAdapter<ActiveRegionEntity> __insertionAdapterOfActiveRegionEntity;

   private final EntityDeletionOrUpdateAdapter<RegionEntity> __deletionAdapterOfRegionEntity;

   private final EntityDeletionOrUpdateAdapter<ActiveRegionEntity> __deletionAdapterOfActiveRegionEntity;

   private final EntityDeletionOrUpdateAdapter<RegionEntity> __updateAdapterOfRegionEntity;

   private final EntityDeletionOrUpdateAdapter<ActiveRegionEntity> __updateAdapterOfActiveRegionEntity;

   // Compiled once and reused across calls, so each user must acquire it and then release it
   // afterwards, even when execution throws.
   private final SharedSQLiteStatement __preparedStmtOfClearRegions;

   private final SharedSQLiteStatement __preparedStmtOfClearActiveRegion;

   public RegionDaoImpl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(database) {
         public String createQuery() {
            // OR REPLACE overwrites a row that clashes on a uniqueness constraint instead of
            // failing, so re-inserting an existing key refreshes its name and flag.
            return "INSERT OR REPLACE INTO `region` (`key`,`name`,`highlighted`) VALUES (?,?,?)";
         }

         public void bind(SupportSQLiteStatement stmt, RegionEntity entity) {
            stmt.bindString(1, entity.getKey());
            stmt.bindString(2, entity.getName());
            // The flag is stored as the integer 1 for true and 0 for false; getAll reads it back
            // as true for any nonzero value.
            int _tmp = entity.getHighlighted() ? 1 : 0;
            stmt.bindLong(3, (long)_tmp);
         }
      };
      this.__insertionAdapterOfActiveRegionEntity = new EntityInsertionAdapter<ActiveRegionEntity>(database) {
         public String createQuery() {
            // nullif turns a bound id of 0 into NULL, so an entity with id 0 is written with a
            // NULL id while id 5 is written as 5.
            return "INSERT OR REPLACE INTO `active_region` (`id`,`key`,`name`) VALUES (nullif(?, 0),?,?)";
         }

         public void bind(SupportSQLiteStatement stmt, ActiveRegionEntity entity) {
            stmt.bindLong(1, (long)entity.getId());
            stmt.bindString(2, entity.getKey());
            stmt.bindString(3, entity.getName());
         }
      };
      this.__deletionAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(database) {
         public String createQuery() {
            return "DELETE FROM `region` WHERE `key` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, RegionEntity entity) {
            stmt.bindString(1, entity.getKey());
         }
      };
      this.__deletionAdapterOfActiveRegionEntity = new EntityDeletionOrUpdateAdapter<ActiveRegionEntity>(database) {
         public String createQuery() {
            // Rows are matched by id alone; the key and name of the passed entity play no part in
            // the delete.
            return "DELETE FROM `active_region` WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, ActiveRegionEntity entity) {
            stmt.bindLong(1, (long)entity.getId());
         }
      };
      this.__updateAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(database) {
         public String createQuery() {
            // The key is bound twice from the same getter, at index 1 as the new value and at
            // index 4 as the match, so only name and flag really change; OR ABORT makes a
            // constraint violation fail the statement.
            return "UPDATE OR ABORT `region` SET `key` = ?,`name` = ?,`highlighted` = ? WHERE `key` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, RegionEntity entity) {
            stmt.bindString(1, entity.getKey());
            stmt.bindString(2, entity.getName());
            int _tmp = entity.getHighlighted() ? 1 : 0;
            stmt.bindLong(3, (long)_tmp);
            stmt.bindString(4, entity.getKey());
         }
      };
      this.__updateAdapterOfActiveRegionEntity = new EntityDeletionOrUpdateAdapter<ActiveRegionEntity>(database) {
         public String createQuery() {
            // Id is bound both as the new value and as the WHERE match, so this statement never
            // changes the id itself.
            return "UPDATE OR ABORT `active_region` SET `id` = ?,`key` = ?,`name` = ? WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, ActiveRegionEntity entity) {
            stmt.bindLong(1, (long)entity.getId());
            stmt.bindString(2, entity.getKey());
            stmt.bindString(3, entity.getName());
            stmt.bindLong(4, (long)entity.getId());
         }
      };
      this.__preparedStmtOfClearRegions = new SharedSQLiteStatement(database) {
         public String createQuery() {
            // Deletes every row of region; with no placeholders to bind, the shared statement can
            // be reused exactly as compiled.
            String _query = "DELETE FROM region";
            return _query;
         }
      };
      this.__preparedStmtOfClearActiveRegion = new SharedSQLiteStatement(database) {
         public String createQuery() {
            String _query = "DELETE FROM active_region";
            return _query;
         }
      };
   }

   public Object insertAll(final List<RegionEntity> regions, Continuation<? super Unit> $completion) {
      // The explicit begin and end inside the callable wrap the whole batch, so either all regions
      // are inserted or, if one throws, none are.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();

            Unit result;
            try {
               // The adapter runs its insert once per element in iteration order; an empty list
               // inserts nothing and still commits.
               __insertionAdapterOfRegionEntity.insert((Iterable)regions);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // Acquired before the transaction begins so that the outer finally can hand it back
            // whether the delete, the commit or the end step throws.
            SupportSQLiteStatement _stmt = __preparedStmtOfClearRegions.acquire();

            Unit result;
            try {
               __db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClearRegions.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   public Object getActiveRegion(Continuation<? super ActiveRegionEntity> $completion) {
      // LIMIT 1 keeps at most one row; with no ORDER BY, which row comes back when several exist
      // is up to SQLite.
      final String _sql = "SELECT * FROM active_region LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false runs this read without a transaction.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ActiveRegionEntity>() {
         public ActiveRegionEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            try {
               // Column positions are looked up by name once; getColumnIndexOrThrow throws if a
               // column is missing, so a schema mismatch shows up as an exception rather than a
               // wrong value.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               ActiveRegionEntity _result;
               // An empty table yields null instead of an entity, so callers of getActiveRegion
               // must handle a null result.
               if (_cursor.moveToFirst()) {
                  int _tmpId;
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpKey;
                  _tmpKey = _cursor.getString(_cursorIndexOfKey);

                  String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);

                  _result = new ActiveRegionEntity(_tmpId, _tmpKey, _tmpName);
               } else {
                  _result = null;
               }

               return _result;
            } finally {
               // Both steps run on every path, including a mapping error, which returns the query
               // to Room's pool.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   public Object insertActiveRegion(final ActiveRegionEntity region, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();

            Unit result;
            try {
               // Single insert through the same OR REPLACE statement, so an id of 0 becomes NULL
               // through nullif and an existing id is overwritten.
               __insertionAdapterOfActiveRegionEntity.insert(region);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object clear(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // Same acquire, transact and release order as deleteAll, but it clears every row of
            // active_region.
            SupportSQLiteStatement _stmt = __preparedStmtOfClearActiveRegion.acquire();

            Unit result;
            try {
               __db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClearActiveRegion.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   public Object delete(final RegionEntity region, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();

            Unit result;
            try {
               // handle binds the entity's key and runs the delete; a key with no matching row
               // changes nothing and the transaction still commits.
               __deletionAdapterOfRegionEntity.handle(region);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object deleteMultiple(final List<String> keys, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // The SQL is built on each call because the placeholder count depends on the list
            // size, so it cannot be a shared prepared statement.
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("DELETE FROM active_region where active_region.`key` NOT IN (");
            int _inputSize = keys.size();
            // Appends one comma-separated placeholder per key: for keys a and b the text becomes
            // NOT IN (?,?), with a bound at index 1 and b at index 2.
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            // The statement is compiled and bound before the transaction begins; only the delete
            // itself runs inside it.
            SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
            int _argIndex = 1;

            // Binding indexes start at 1 and follow list order; a duplicate key simply fills an
            // extra placeholder.
            for (String _item : keys) {
               _stmt.bindString(_argIndex, _item);
               _argIndex++;
            }

            __db.beginTransaction();

            Unit result;
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object insert(final RegionEntity region, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();

            Unit result;
            try {
               // Uses the same OR REPLACE adapter as insertAll, so inserting a key that already
               // exists overwrites its name and highlighted flag.
               __insertionAdapterOfRegionEntity.insert(region);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   // Works like deleteMultiple but on the region table: it keeps regions whose key is in the list
   // and deletes the rest in one statement.
   public Object deleteRegionsNotIn(final List<String> keys, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // With an empty key list no placeholders are appended and the text ends in NOT IN ().
            _stringBuilder.append("DELETE FROM region where region.`key` NOT IN (");
            int _inputSize = keys.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
            int _argIndex = 1;

            for (String _item : keys) {
               _stmt.bindString(_argIndex, _item);
               _argIndex++;
            }

            __db.beginTransaction();

            Unit result;
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object getAll(Continuation<? super List<? extends RegionEntity>> $completion) {
      final String _sql = "SELECT * FROM region";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Runs outside a transaction and reads the whole table with no ordering.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<? extends RegionEntity>>() {
         public List<RegionEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            List _result;
            try {
               int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
               // Capacity comes from the cursor's row count; an empty table returns an empty list,
               // never null.
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpKey;
                  _tmpKey = _cursor.getString(_cursorIndexOfKey);

                  String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);

                  // Any nonzero stored value reads as true, matching the 1 and 0 encoding used by
                  // the insert adapter.
                  boolean _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted) != 0;
                  RegionEntity _item = new RegionEntity(_tmpKey, _tmpName, _tmpHighlighted);
                  _result.add(_item);
               }

               List resultList = _result;
               return resultList;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   // Empty because every column here binds directly as a string or an integer, so no type
   // converter is needed.
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
