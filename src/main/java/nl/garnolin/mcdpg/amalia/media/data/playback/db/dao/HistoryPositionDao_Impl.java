/*
 * Stores and reads one playback position per item key in the HistoryItemPosition table through
 * Room. The constructor builds a single insertion adapter that prepares the INSERT OR REPLACE
 * statement and maps an entity's four fields onto its placeholders. upsert reuses that adapter
 * inside a write transaction. get binds the key into a pooled query, runs it off the caller's
 * coroutine through CoroutinesRoom and maps the first row back to an entity, releasing the cursor
 * and the pooled query on every exit.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity;

/**
 * Room DAO implementation for [HistoryPositionDao] (Room's generated form).
 */
public final class HistoryPositionDao_Impl implements HistoryPositionDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HistoryPositionEntity> __insertionAdapterOfHistoryPositionEntity;

    public HistoryPositionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryPositionEntity = new EntityInsertionAdapter<HistoryPositionEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes this an upsert: a row that clashes on the table's key is
                // deleted and the new one inserted, so the last write for an item wins.
                return "INSERT OR REPLACE INTO `HistoryItemPosition` (`itemKey`,`isCompleted`,`currentProgressMillis`,`totalDurationMillis`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HistoryPositionEntity entity) {
                statement.bindString(1, entity.getItemKey());
                // The completed flag is stored as 1 or 0 because SQLite has no boolean type; get
                // turns any non-zero value back into true.
                statement.bindLong(2, entity.getHasBeenCompleted() ? 1 : 0);
                statement.bindLong(3, entity.getCurrentProgressMillis());
                statement.bindLong(4, entity.getTotalDurationMillis());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object upsert(final HistoryPositionEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction makes the insert atomic. endTransaction in finally rolls back if
                // insert throws, because setTransactionSuccessful is then never reached.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfHistoryPositionEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object get(final String key, Continuation<? super HistoryPositionEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItemPosition WHERE itemKey LIKE ?", 1);
        _statement.bindString(1, key);
        // Passing false runs the read outside a transaction, and the cancellation signal lets a
        // cancelled coroutine abort the query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<HistoryPositionEntity>() {
            @Override
            public HistoryPositionEntity call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // No matching row yields null rather than an exception. When several rows
                    // match, only the first row the cursor returns is mapped.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    return new HistoryPositionEntity(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey")),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted")) != 0,
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgressMillis")),
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationMillis")));
                } finally {
                    _cursor.close();
                    // A fresh query is acquired per call and released here once the read is done,
                    // so concurrent calls never share bound arguments.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
