/*
 * Keeps one player state row per publication id in the GameState table. upsert inserts a new row,
 * or updates the row in place when the id already exists. getByIds emits the states for a list of
 * ids and emits again whenever GameState changes. deleteWhereTimestampUpdatedOlderThan removes
 * rows by age. The enum is written with name() and read back with valueOf, so stored text and the
 * enum's constants must stay in step.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for [GamePlayerStateDao] (Room's generated form), over the GameState
 * table of GamePlayerStateDatabase_Impl. The state is stored by its enum name.
 */
public final class GamePlayerStateDao_Impl implements GamePlayerStateDao {
    private final RoomDatabase __db;
    /**
     * Pairs a plain INSERT with an UPDATE keyed on publicationId. Room tries the insert first and
     * runs the update on a unique-key conflict, so an existing row is changed rather than deleted
     * and re-inserted.
     */
    private final EntityUpsertionAdapter<GamePlayerStateEntity> __upsertionAdapterOfGamePlayerStateEntity;
    /**
     * A single compiled DELETE that is shared across calls. Every acquire must be paired with a
     * release so the statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWhereTimestampUpdatedOlderThan;

    public GamePlayerStateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__upsertionAdapterOfGamePlayerStateEntity = new EntityUpsertionAdapter<GamePlayerStateEntity>(
                new EntityInsertionAdapter<GamePlayerStateEntity>(__db) {
                    @Override
                    protected String createQuery() {
                        // There is no conflict clause, so a duplicate publicationId makes this
                        // insert fail. That failure is what the upsertion adapter uses to switch
                        // to the update.
                        return "INSERT INTO `GameState` (`publicationId`,`state`,`timestampUpdated`) VALUES (?,?,?)";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement statement, GamePlayerStateEntity entity) {
                        statement.bindString(1, entity.getPublicationId());
                        // Renaming a State constant would leave rows written under the old name
                        // unreadable by valueOf in getByIds.
                        statement.bindString(2, entity.getState().name());
                        statement.bindLong(3, entity.getTimestampUpdated());
                    }
                },
                new EntityDeletionOrUpdateAdapter<GamePlayerStateEntity>(__db) {
                    @Override
                    protected String createQuery() {
                        // publicationId is bound twice, once as the new value and once in WHERE.
                        // Both come from the same entity, so the key itself never changes.
                        return "UPDATE `GameState` SET `publicationId` = ?,`state` = ?,`timestampUpdated` = ? WHERE `publicationId` = ?";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement statement, GamePlayerStateEntity entity) {
                        statement.bindString(1, entity.getPublicationId());
                        statement.bindString(2, entity.getState().name());
                        statement.bindLong(3, entity.getTimestampUpdated());
                        statement.bindString(4, entity.getPublicationId());
                    }
                });
        this.__preparedStmtOfDeleteWhereTimestampUpdatedOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM GameState WHERE timestampUpdated < ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object upsert(final GamePlayerStateEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The insert attempt and any fallback update run inside this one transaction
                    // and commit together.
                    __upsertionAdapterOfGamePlayerStateEntity.upsert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<GamePlayerStateEntity>> getByIds(List<String> publicationIds) {
        // One placeholder per id, bound in list order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM GameState WHERE publicationId IN (");
        final int _inputSize = publicationIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // Each id gets its own placeholder. For example, two ids produce IN (?,?), bound in list
        // order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : publicationIds) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Each GameState invalidation runs the query again with this same bound statement, which
        // finalize releases once the callable is collected.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"GameState"}, new Callable<List<GamePlayerStateEntity>>() {
            @Override
            public List<GamePlayerStateEntity> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _publicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationId");
                    int _state = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _timestampUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampUpdated");
                    List<GamePlayerStateEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new GamePlayerStateEntity(
                                _cursor.getString(_publicationId),
                                GamePlayerStateEntity.State.valueOf(_cursor.getString(_state)),
                                _cursor.getLong(_timestampUpdated)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteWhereTimestampUpdatedOlderThan(final long cutoffDateInMillis, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWhereTimestampUpdatedOlderThan.acquire();
                // The comparison is strict. With a cutoff of 1000, a row stamped 999 is deleted
                // and a row stamped 1000 is kept.
                _stmt.bindLong(1, cutoffDateInMillis);
                try {
                    __db.beginTransaction();
                    try {
                        // The count of deleted rows is ignored, so zero matching rows is a normal
                        // outcome.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // The release sits in the outer finally, so the shared statement is returned
                    // even when the delete or the transaction throws.
                    __preparedStmtOfDeleteWhereTimestampUpdatedOlderThan.release(_stmt);
                }
            }
        }, continuation);
    }
}
