/*
 * Stores and reads navbar notification history rows in the navbar_notification_history table
 * through a Room database. The constructor builds one insertion adapter that holds the upsert SQL.
 * insert runs that adapter inside a write transaction, and getAll runs a plain select and maps
 * each cursor row back into an entity. Both methods hand their work to CoroutinesRoom.execute,
 * which runs the Callable and resumes the given Continuation with its result.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.region.entity.NavBarNotificationHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NavbarHistoryDaoImpl implements NavbarHistoryDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert. It binds an entity's id and
     * lastClickedVersion into the two placeholders, in that order.
     */
    private final EntityInsertionAdapter<NavBarNotificationHistoryEntity> __insertionAdapterOfNavBarNotificationHistoryEntity;

    public NavbarHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNavBarNotificationHistoryEntity = new EntityInsertionAdapter<NavBarNotificationHistoryEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row overwrite that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `navbar_notification_history` (`id`,`lastClickedVersion`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NavBarNotificationHistoryEntity value) {
                statement.bindString(1, value.getId());
                // The int is widened because bindLong is SQLite's integer binder; getAll reads the
                // same column back with getInt.
                statement.bindLong(2, (long) value.getLastClickedVersion());
            }
        };
    }

    /**
     * Every column maps to a String or an int, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final NavBarNotificationHistoryEntity navBarNotificationHistoryEntity, Continuation<? super Unit> continuation) {
        // The true flag runs the Callable as a write transaction. endTransaction in finally rolls
        // the insert back if it throws before setTransactionSuccessful is reached.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                NavbarHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    NavbarHistoryDaoImpl.this.__insertionAdapterOfNavBarNotificationHistoryEntity.insert(navBarNotificationHistoryEntity);
                    NavbarHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NavbarHistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<NavBarNotificationHistoryEntity>> continuation) {
        // Pooled query with zero bound arguments; it must be released after use, which the finally
        // below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from navbar_notification_history", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<NavBarNotificationHistoryEntity>>() {
            @Override
            public List<NavBarNotificationHistoryEntity> call() {
                Cursor _cursor = DBUtil.query(NavbarHistoryDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLastClickedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClickedVersion");
                    // Sized from the cursor's row count. An empty table yields an empty list, not
                    // null.
                    List<NavBarNotificationHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        NavBarNotificationHistoryEntity _item = new NavBarNotificationHistoryEntity(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfLastClickedVersion));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if a column lookup
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
