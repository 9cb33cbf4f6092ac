/*
 * Stores and reads game publication results through Room. upsert writes one entity inside a write
 * transaction. getById runs a one-shot suspending query. getByIds returns a Flow that runs its
 * query again whenever the GamePublicationResult table changes. Both reads turn cursor rows into
 * entities through the shared read helper, so column names and null handling live in one place.
 * rank is the only column that may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
 * Room DAO implementation for [GamePublicationResultDao] (Room's generated form), over the
 * GamePublicationResult table that GamesDestinationDatabase_Impl creates. One row per publication;
 * an upsert replaces it.
 */
public final class GamePublicationResultDao_Impl implements GamePublicationResultDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every upsert, so the INSERT statement is
     * compiled once and only the binding is repeated per call.
     */
    private final EntityInsertionAdapter<GamePublicationResultEntity> __insertionAdapterOfGamePublicationResultEntity;

    public GamePublicationResultDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGamePublicationResultEntity = new EntityInsertionAdapter<GamePublicationResultEntity>(__db) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that clashes on a unique key is deleted and the new one
                // inserted, so every column is overwritten, createdAt included. The eight
                // placeholders are filled by position in bind below.
                return "INSERT OR REPLACE INTO `GamePublicationResult` (`gamePublicationId`,`gameId`,`gameVariantId`,`rank`,`value`,`unit`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GamePublicationResultEntity entity) {
                // Bind indexes are 1-based and follow the column list in createQuery. Reordering
                // one without the other would write values into the wrong columns.
                statement.bindString(1, entity.getGamePublicationId());
                statement.bindString(2, entity.getGameId());
                statement.bindString(3, entity.getGameVariantId());
                // rank alone needs an explicit bindNull. A null rank is stored as SQL NULL, and
                // read turns it back into null.
                if (entity.getRank() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRank());
                }
                statement.bindString(5, entity.getValue());
                statement.bindString(6, entity.getUnit());
                statement.bindLong(7, entity.getCreatedAt());
                statement.bindLong(8, entity.getModifiedAt());
            }
        };
    }

    /**
     * Every column maps directly to a String or long, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object upsert(final GamePublicationResultEntity entity, Continuation<? super Unit> continuation) {
        // The true flag runs the callable on Room's transaction executor. The explicit begin and
        // end below still wrap the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfGamePublicationResultEntity.insert(entity);
                    // This is reached only when insert returns normally. If insert throws,
                    // endTransaction in the finally rolls the write back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(String gamePublicationId, Continuation<? super GamePublicationResultEntity> continuation) {
        // The statement is acquired and bound here on the calling thread. It is released in the
        // callable's finally once the single read is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GamePublicationResult WHERE gamePublicationId == ?", 1);
        _statement.bindString(1, gamePublicationId);
        // The cancellation signal lets a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<GamePublicationResultEntity>() {
            @Override
            public GamePublicationResultEntity call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    List<GamePublicationResultEntity> _rows = read(_cursor);
                    // If several rows match, only the first in cursor order is returned. If none
                    // match, the result is null rather than an exception.
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<GamePublicationResultEntity>> getByIds(List<String> gamePublicationIds) {
        // One placeholder per id, bound in list order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM GamePublicationResult WHERE gamePublicationId IN (");
        final int _inputSize = gamePublicationIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the list size, so each id gets exactly one slot. For example,
        // ids a, b, c give IN (?,?,?) with a bound at 1, b at 2 and c at 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : gamePublicationIds) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Each time the table is invalidated, the flow runs this callable again with the same
        // bound statement. That is why the statement must outlive the first read.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"GamePublicationResult"}, new Callable<List<GamePublicationResultEntity>>() {
            @Override
            public List<GamePublicationResultEntity> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return read(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is garbage-collected, when the
                // flow can no longer run it again.
                _statement.release();
            }
        });
    }

    private static List<GamePublicationResultEntity> read(Cursor _cursor) {
        // Indexes are looked up by name once per cursor, so the column order of SELECT * does not
        // matter. A missing column throws before any row is read.
        int _gamePublicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePublicationId");
        int _gameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
        int _gameVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVariantId");
        int _rank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
        int _value = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        int _unit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        int _createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        int _modifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
        // An empty cursor yields an empty list, never null.
        List<GamePublicationResultEntity> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new GamePublicationResultEntity(
                    _cursor.getString(_gamePublicationId),
                    _cursor.getString(_gameId),
                    _cursor.getString(_gameVariantId),
                    _cursor.isNull(_rank) ? null : _cursor.getString(_rank),
                    _cursor.getString(_value),
                    _cursor.getString(_unit),
                    _cursor.getLong(_createdAt),
                    _cursor.getLong(_modifiedAt)));
        }
        return _result;
    }
}
