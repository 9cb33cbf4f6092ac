/*
 * Keeps a per-date counter in the screen_info_per_day table. increment runs synchronously on the
 * calling thread, using one reusable upsert statement inside its own transaction. getByDate reads
 * a single row asynchronously through CoroutinesRoom and returns null when the date has no row.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.region.entity.ScreenInfoPerDayEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenInfoDaoImpl implements ScreenInfoDao {
   private final RoomDatabase __db;

   private final SharedSQLiteStatement __preparedStmtOfIncrement;

   public ScreenInfoDaoImpl(RoomDatabase database) {
      this.__db = database;
      this.__preparedStmtOfIncrement = new SharedSQLiteStatement(database) {
         public String createQuery() {
            // Both placeholders take the same date: the subquery reads the current amount,
            // coalesce maps a missing row to 0, and 1 is added. A new date is therefore written
            // with 1, and a date holding 4 is written with 5 through OR REPLACE.
            String _query = "INSERT OR REPLACE INTO screen_info_per_day VALUES(?,coalesce((SELECT amount FROM screen_info_per_day WHERE date = ?), 0) + 1)";
            return _query;
         }
      };
   }

   public void increment(final String date) {
      // Throws if the caller is inside a suspending transaction, because this method does its
      // blocking write directly on the calling thread.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfIncrement.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, date);

      // The same date is bound again at index 2 for the subquery's WHERE clause.
      ++_argIndex;
      _stmt.bindString(_argIndex, date);

      // The outer finally releases the shared statement even if begin, insert or end throws.
      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeInsert();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfIncrement.release(_stmt);
      }

   }

   public Object getByDate(final String date, Continuation<? super ScreenInfoPerDayEntity> $completion) {
      // Only the first matching row is mapped; no match gives null.
      String _sql = "select * from screen_info_per_day where date = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, date);

      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ScreenInfoPerDayEntity>() {
         public ScreenInfoPerDayEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            try {
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
               ScreenInfoPerDayEntity _result;
               if (_cursor.moveToFirst()) {
                  String _tmpDate;
                  _tmpDate = _cursor.getString(_cursorIndexOfDate);

                  int _tmpAmount;
                  _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
                  _result = new ScreenInfoPerDayEntity(_tmpDate, _tmpAmount);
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

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
