/*
 * Writes recently played game rows, singly or in batches, and reads them back as a Flow with one
 * row per game, plus two suspend counts. Inserts go through an adapter that uses INSERT OR
 * REPLACE, and each insert runs in its own transaction. The flow keeps its statement for as long
 * as it lives, while the shared count helper acquires a fresh statement per call and releases it
 * after that single run.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for [GamePublicationRecentlyPlayedDao] (Room's generated form), over the
 * GamePublicationRecentlyPlayed table that GamesDestinationDatabase_Impl creates. Inserts replace a
 * row with the same publication id and creation time.
 */
public final class GamePublicationRecentlyPlayedDao_Impl implements GamePublicationRecentlyPlayedDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GamePublicationRecentlyPlayedEntity> __insertionAdapterOfGamePublicationRecentlyPlayedEntity;

    public GamePublicationRecentlyPlayedDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGamePublicationRecentlyPlayedEntity = new EntityInsertionAdapter<GamePublicationRecentlyPlayedEntity>(__db) {
            @Override
            protected String createQuery() {
                // SQLite deletes a conflicting row and then inserts the new one, so an insert
                // never fails on a duplicate key.
                return "INSERT OR REPLACE INTO `GamePublicationRecentlyPlayed` (`gamePublicationId`,`gameId`,`gameVariantId`,`dayId`,`createdAt`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GamePublicationRecentlyPlayedEntity entity) {
                // The five values are bound in the order of the column list, and none of them may
                // be null.
                statement.bindString(1, entity.getGamePublicationId());
                statement.bindString(2, entity.getGameId());
                statement.bindString(3, entity.getGameVariantId());
                statement.bindString(4, entity.getDayId());
                statement.bindLong(5, entity.getCreatedAt());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final List<GamePublicationRecentlyPlayedEntity> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back the batch.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfGamePublicationRecentlyPlayedEntity.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final GamePublicationRecentlyPlayedEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // A single entity follows the same begin, mark successful and end order as the
                    // batch insert.
                    __insertionAdapterOfGamePublicationRecentlyPlayedEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<GamePublicationRecentlyPlayedEntity>> getAllUniqueGameIdSortedByLastCreated() {
        // One row per game: its latest day id and creation time, newest game first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "\n        SELECT\n            gamePublicationId,\n            gameId,\n            gameVariantId,\n"
                        + "            MAX(dayId) as dayId,\n            MAX(createdAt) as createdAt\n"
                        + "        FROM GamePublicationRecentlyPlayed\n        GROUP BY gameId\n        ORDER BY createdAt DESC", 0);
        // Any insert into GamePublicationRecentlyPlayed makes Room run the grouped query again and
        // emit a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"GamePublicationRecentlyPlayed"}, new Callable<List<GamePublicationRecentlyPlayedEntity>>() {
            @Override
            public List<GamePublicationRecentlyPlayedEntity> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The aliases dayId and createdAt let these lookups find the aggregated
                    // columns under the entity's own names.
                    int _gamePublicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePublicationId");
                    int _gameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    int _gameVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVariantId");
                    int _dayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
                    int _createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    List<GamePublicationRecentlyPlayedEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // ORDER BY createdAt uses the MAX alias: games with rows at g1@100, g1@300
                        // and g2@200 come back as g1 (300) first, then g2 (200).
                        _result.add(new GamePublicationRecentlyPlayedEntity(
                                _cursor.getString(_gamePublicationId),
                                _cursor.getString(_gameId),
                                _cursor.getString(_gameVariantId),
                                _cursor.getString(_dayId),
                                _cursor.getLong(_createdAt)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The acquired statement is returned to Room's pool only when the callable is
                // garbage collected.
                _statement.release();
            }
        });
    }

    /**
     * Counts every row, repeats included: rows for g1, g1 and g2 give 3.
     */
    @Override
    public Object getAllCount(Continuation<? super Integer> continuation) {
        return count("SELECT COUNT(*) FROM GamePublicationRecentlyPlayed", continuation);
    }

    @Override
    public Object getUniqueGameIdCount(Continuation<? super Integer> continuation) {
        // Counts each game once: the same g1, g1 and g2 rows give 2.
        return count("SELECT COUNT (DISTINCT gameId) FROM GamePublicationRecentlyPlayed", continuation);
    }

    /**
     * Both counts share this path: a fresh statement with no arguments, run outside any
     * transaction, with a cancellation signal so cancelling the coroutine can stop the query.
     */
    private Object count(String sql, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A cursor with no row yields 0 instead of throwing.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    // The statement is released after the cursor closes, so each call returns it
                    // to the pool even when reading fails.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
