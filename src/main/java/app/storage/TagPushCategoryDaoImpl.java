/*
 * Stores tag push entries in the tag_push_categories table through Room. Writes go through
 * CoroutinesRoom.execute in an explicit transaction that commits only after the statement runs.
 * The single-row and full-table reads use pooled queries and close the cursor and release the
 * query in finally. observeByUrn instead wraps its query in a Flow that Room re-runs whenever
 * tag_push_categories changes, keeping the bound query alive across runs. The entity's id is
 * nullable, so every bind and every read checks it for null.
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

import app.region.entity.TagPushEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagPushCategoryDaoImpl implements TagPushCategoryDao {
   private final RoomDatabase __db;

   private final EntityInsertionAdapter<TagPushEntity> __insertionAdapterOfTagPushEntity;

   private final EntityDeletionOrUpdateAdapter<TagPushEntity> __deletionAdapterOfTagPushEntity;

   private final SharedSQLiteStatement __preparedStmtOfDeleteByUrn;

   public TagPushCategoryDaoImpl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfTagPushEntity = new EntityInsertionAdapter<TagPushEntity>(database) {
         public String createQuery() {
            // OR REPLACE overwrites a row that clashes on a uniqueness constraint, so inserting an
            // entity with an existing id replaces its urn and namespace.
            return "INSERT OR REPLACE INTO `tag_push_categories` (`id`,`urn`,`namespace`) VALUES (?,?,?)";
         }

         public void bind(SupportSQLiteStatement stmt, TagPushEntity entity) {
            // A null id is bound as SQL NULL because unboxing it for the cast to long would throw
            // NullPointerException.
            if (entity.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindLong(1, (long)entity.getId());
            }

            stmt.bindString(2, entity.getUrn());
            stmt.bindString(3, entity.getNamespace());
         }
      };
      this.__deletionAdapterOfTagPushEntity = new EntityDeletionOrUpdateAdapter<TagPushEntity>(database) {
         public String createQuery() {
            return "DELETE FROM `tag_push_categories` WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, TagPushEntity entity) {
            // A null id binds NULL, and since id = NULL is never true in SQL, such an entity
            // deletes nothing.
            if (entity.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindLong(1, (long)entity.getId());
            }

         }
      };
      this.__preparedStmtOfDeleteByUrn = new SharedSQLiteStatement(database) {
         public String createQuery() {
            // Removes every row with this urn whatever its id, unlike the entity delete, which
            // matches on id.
            String _query = "delete from tag_push_categories where urn = ?";
            return _query;
         }
      };
   }

   public Object insert(final TagPushEntity tagPush, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();

            Unit result;
            try {
               __insertionAdapterOfTagPushEntity.insert(tagPush);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object insertAll(final List<TagPushEntity> tagPushes, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();

            Unit result;
            try {
               // Every element goes through the same OR REPLACE statement inside one transaction,
               // so a failure partway through rolls back the earlier rows too.
               __insertionAdapterOfTagPushEntity.insert((Iterable)tagPushes);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object delete(final TagPushEntity tagPush, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            __db.beginTransaction();

            Unit result;
            try {
               __deletionAdapterOfTagPushEntity.handle(tagPush);
               __db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   public Object deleteByUrn(final String urn, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // Bound before the transaction opens; the outer finally returns the shared statement
            // even if the delete throws.
            SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrn.acquire();
            int _argIndex = 1;
            _stmt.bindString(_argIndex, urn);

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
               __preparedStmtOfDeleteByUrn.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   public Object getByUrn(final String urn, Continuation<? super TagPushEntity> $completion) {
      String _sql = "select * from tag_push_categories where urn = ?";
      // One placeholder is reserved when the query is acquired and then filled at index 1 with the
      // urn.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, urn);

      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<TagPushEntity>() {
         public TagPushEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            TagPushEntity _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "urn");
               int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
               // Only the first matching row is mapped; if no row has this urn the result is null.
               if (_cursor.moveToFirst()) {
                  Integer _tmpId;
                  // Checked with isNull first because getInt alone cannot tell a NULL id from an
                  // id of 0.
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }

                  String _tmpUrn;
                  _tmpUrn = _cursor.getString(_cursorIndexOfUrn);

                  String _tmpNamespace;
                  _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);

                  _result = new TagPushEntity(_tmpId, _tmpUrn, _tmpNamespace);
               } else {
                  _result = null;
               }

               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   public Flow<TagPushEntity> observeByUrn(String urn) {
      String _sql = "select * from tag_push_categories where urn = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, urn);

      // The table array tells Room which table to watch; each change there re-runs the callable
      // and emits its result, which is null when no row has this urn.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"tag_push_categories"}, new Callable<TagPushEntity>() {
         public TagPushEntity call() throws Exception {
            // The query is not released in the finally below, unlike the one-shot reads, because
            // the same bound statement serves every re-run.
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            TagPushEntity _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "urn");
               int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
               if (_cursor.moveToFirst()) {
                  Integer _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }

                  String _tmpUrn;
                  _tmpUrn = _cursor.getString(_cursorIndexOfUrn);

                  String _tmpNamespace;
                  _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);

                  _result = new TagPushEntity(_tmpId, _tmpUrn, _tmpNamespace);
               } else {
                  _result = null;
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The flow re-runs the query on every change, so the statement is released only when the callable is collected.
         protected void finalize() {
            _statement.release();
         }
      });
   }

   public Object getAll(Continuation<? super List<TagPushEntity>> $completion) {
      final String _sql = "select * from tag_push_categories";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Runs outside a transaction and reads every row with no ordering.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<TagPushEntity>>() {
         public List<TagPushEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            List _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "urn");
               int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
               // Sized from the cursor's row count; an empty table produces an empty list rather
               // than null.
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Integer _tmpId;
                  // Same null-aware id read as getByUrn, applied to each row in cursor order.
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }

                  String _tmpUrn;
                  _tmpUrn = _cursor.getString(_cursorIndexOfUrn);

                  String _tmpNamespace;
                  _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);

                  TagPushEntity _item = new TagPushEntity(_tmpId, _tmpUrn, _tmpNamespace);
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

   // Empty because the columns map directly to Integer and String, so no type converter is needed.
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
