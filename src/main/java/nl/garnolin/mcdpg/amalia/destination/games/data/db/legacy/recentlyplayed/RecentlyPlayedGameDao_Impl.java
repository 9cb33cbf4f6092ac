/*
 * Reads the RecentlyPlayedGame table through a Room database and hands results to Kotlin coroutine
 * callers. Both queries follow the same steps: acquire a pooled statement, run it in a Callable
 * through CoroutinesRoom outside any transaction, read the cursor, then close the cursor and
 * release the statement in a finally block. The returned Object is the suspend result, so callers
 * get either the value or a coroutine suspension marker.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database it was built with; each call acquires its own statement, so no query
 * state is shared between calls.
 */
public final class RecentlyPlayedGameDao_Impl implements RecentlyPlayedGameDao {
    private final RoomDatabase __db;

    public RecentlyPlayedGameDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
    public Object getAll(Continuation<? super List<RecentlyPlayedGameEntity>> continuation) {
        // The 0 is the number of bind arguments; the SQL text has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM RecentlyPlayedGame\n        ", 0);
        // The false argument runs the Callable outside a transaction, and the cancellation signal
        // lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<RecentlyPlayedGameEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<RecentlyPlayedGameEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(RecentlyPlayedGameDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indices are looked up by name once, before the loop, and throw if a
                    // column is missing, so a schema mismatch fails before any row is read.
                    int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    List<RecentlyPlayedGameEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // gameId is declared NOT NULL in the schema, but the cursor is still
                        // checked so a null value reaches the entity as null instead of throwing.
                        String _tmpGameId = _cursor.isNull(_cursorIndexOfGameId) ? null : _cursor.getString(_cursorIndexOfGameId);
                        // getLong on a NULL column gives 0 in SQLite, so a missing timestamp reads
                        // as 0.
                        long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        long _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                        RecentlyPlayedGameEntity _item = new RecentlyPlayedGameEntity(_tmpGameId, _tmpCreatedAt, _tmpModifiedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor and statement are released even when row mapping throws; the
                    // statement goes back to Room's shared pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
    public Object getAllCount(Continuation<? super Integer> continuation) {
        // COUNT(*) always returns exactly one row, even on an empty table, where the value is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT COUNT(*) FROM RecentlyPlayedGame\n        ", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(RecentlyPlayedGameDao_Impl.this.__db, _statement, false, null);
                try {
                    // Reads column 0 of the first row; for example, three stored games give 3.
                    if (_cursor.moveToFirst()) {
                        return Integer.valueOf(_cursor.getInt(0));
                    }
                    // Only reached if the cursor has no row at all, so the result is never null.
                    return 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
