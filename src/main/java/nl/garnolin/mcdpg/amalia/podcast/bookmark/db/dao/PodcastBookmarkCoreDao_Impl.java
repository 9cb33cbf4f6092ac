/*
 * Reads and writes bookmark rows in the PodcastBookmark table through Room, each row pairing an
 * mcId with a timestampAdded. Every public method is a suspend function seen from Java: it hands a
 * Callable and the continuation to CoroutinesRoom.execute, so the SQL runs off the caller's
 * thread. Reads take a pooled RoomSQLiteQuery, turn rows into entities with read, and release the
 * query when done. Writes use the two statement holders built once in the constructor, and each
 * write runs in its own transaction.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity;

/**
 * Room DAO implementation for [PodcastBookmarkCoreDao] (Room's generated form): the saved episode
 * ids with the time they were added, in the PodcastBookmark table.
 */
public final class PodcastBookmarkCoreDao_Impl implements PodcastBookmarkCoreDao {
    private final RoomDatabase __db;
    /**
     * Built once and reused by every upsert. Its bind fills parameter 1 with mcId and parameter 2
     * with timestampAdded, which matches the column order in createQuery.
     */
    private final EntityInsertionAdapter<PodcastBookmarkCoreEntity> __insertionAdapterOfPodcastBookmarkCoreEntity;
    /**
     * Holds one compiled delete statement. delete acquires it and releases it on each call, so the
     * same statement can be reused and is not prepared again every time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public PodcastBookmarkCoreDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPodcastBookmarkCoreEntity = new EntityInsertionAdapter<PodcastBookmarkCoreEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE lets a row that conflicts on a unique key give way: the old row is
                // removed and the new one is inserted. A repeated upsert therefore does not fail,
                // and the row keeps the latest timestampAdded.
                return "INSERT OR REPLACE INTO `PodcastBookmark` (`mcId`,`timestampAdded`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PodcastBookmarkCoreEntity entity) {
                statement.bindString(1, entity.getMcId());
                statement.bindLong(2, entity.getTimestampAdded());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM PodcastBookmark WHERE mcId = ?";
            }
        };
    }

    /**
     * Empty because every column is bound and read as a plain string or long, so no type converter
     * is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Finds the columns by name rather than by position, so it works with SELECT *.
     * getColumnIndexOrThrow throws if a column is absent.
     */
    private static PodcastBookmarkCoreEntity read(Cursor cursor) {
        int _mcId = CursorUtil.getColumnIndexOrThrow(cursor, "mcId");
        int _timestampAdded = CursorUtil.getColumnIndexOrThrow(cursor, "timestampAdded");
        return new PodcastBookmarkCoreEntity(cursor.getString(_mcId), cursor.getLong(_timestampAdded));
    }

    /**
     * The Object return is the suspend form as seen from Java. It is either the list or the marker
     * that the coroutine has suspended.
     */
    @Override
    public Object getAll(Continuation<? super List<PodcastBookmarkCoreEntity>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PodcastBookmark", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PodcastBookmarkCoreEntity>>() {
            @Override
            public List<PodcastBookmarkCoreEntity> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from getCount so the list does not grow while it fills. An empty table
                    // gives an empty list, never null.
                    List<PodcastBookmarkCoreEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(read(_cursor));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query happen even if read throws.
                    // release hands the query back to Room's pool, so it must not be used
                    // afterwards.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getWithId(String id, Continuation<? super PodcastBookmarkCoreEntity> continuation) {
        // LIMIT 1 stops after the first match. The id is bound as a parameter rather than placed
        // into the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PodcastBookmark WHERE mcId = ? LIMIT 1", 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkCoreEntity>() {
            @Override
            public PodcastBookmarkCoreEntity call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An id with no row gives null, and the caller receives that null as the
                    // suspend result.
                    return _cursor.moveToFirst() ? read(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final String mcId, Continuation<? super Unit> continuation) {
        // true makes the callable run in Room's transaction context. The explicit transaction
        // below makes the delete commit or roll back as one unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired on each call and released in the outer finally, so the next delete can
                // reuse the same compiled statement.
                SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                _stmt.bindString(1, mcId);
                try {
                    __db.beginTransaction();
                    try {
                        // Deleting an mcId that has no row changes nothing and still returns
                        // normally.
                        _stmt.executeUpdateDelete();
                        // Marking the transaction successful before endTransaction is what commits
                        // it. If executeUpdateDelete throws, endTransaction runs without this mark
                        // and the transaction rolls back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object upsert(final PodcastBookmarkCoreEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // insert binds item through the adapter's bind and runs the OR REPLACE
                    // statement inside the transaction opened above.
                    __insertionAdapterOfPodcastBookmarkCoreEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
