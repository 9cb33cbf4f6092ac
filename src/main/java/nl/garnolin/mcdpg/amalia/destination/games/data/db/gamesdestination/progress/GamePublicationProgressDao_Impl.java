/*
 * Stores and reads game publication progress rows through Room. insert writes one entity inside a
 * write transaction, using the insertion adapter. getLatestByIds builds an IN query with one
 * placeholder per id and returns a Flow that Room runs again whenever the GamePublicationProgress
 * table changes. The adapter holds both the insert SQL and the column bindings, so the two must
 * stay in the same column order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress;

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
 * Room DAO implementation for [GamePublicationProgressDao] (Room's generated form), over the
 * GamePublicationProgress table that GamesDestinationDatabase_Impl creates.
 */
public final class GamePublicationProgressDao_Impl implements GamePublicationProgressDao {
    /**
     * The database that every query and transaction runs on; the adapter uses it too.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GamePublicationProgressEntity> __insertionAdapterOfGamePublicationProgressEntity;

    public GamePublicationProgressDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGamePublicationProgressEntity = new EntityInsertionAdapter<GamePublicationProgressEntity>(__db) {
            @Override
            protected String createQuery() {
                // On a constraint violation, OR ABORT stops the statement and the insert throws,
                // so an existing row is never overwritten.
                return "INSERT OR ABORT INTO `GamePublicationProgress` (`createdAt`,`gamePublicationId`,`gameId`,`gameVariantId`,`rank`,`value`,`unit`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GamePublicationProgressEntity entity) {
                // Placeholders are numbered from 1 in the order of the column list: createdAt is 1
                // and unit is 7.
                statement.bindLong(1, entity.getCreatedAt());
                statement.bindString(2, entity.getGamePublicationId());
                statement.bindString(3, entity.getGameId());
                statement.bindString(4, entity.getGameVariantId());
                // rank is the only nullable column; a null rank is bound as SQL NULL because
                // bindString rejects null.
                if (entity.getRank() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getRank());
                }
                statement.bindString(6, entity.getValue());
                statement.bindString(7, entity.getUnit());
            }
        };
    }

    /**
     * No type converters are needed, since every column is read and written as a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final GamePublicationProgressEntity entity, Continuation<? super Unit> continuation) {
        // Passing true runs the callable in Room's transaction context away from the caller and
        // resumes the continuation with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the transaction back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfGamePublicationProgressEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<GamePublicationProgressEntity>> getLatestByIds(List<String> gamePublicationIds) {
        // One placeholder per id, bound in list order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `GamePublicationProgress` WHERE `gamePublicationId` IN (");
        // The placeholder count equals the number of bound arguments: ids ["a","b"] give IN (?,?)
        // with ?1=a and ?2=b.
        final int _inputSize = gamePublicationIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // LIMIT 1 is applied across all the given ids, so the list holds at most one row, the
        // newest overall: for rows a@100, b@300 and a@200 only b@300 comes back.
        _stringBuilder.append(") ORDER BY `createdAt` DESC LIMIT 1");
        // The statement stays bound for the whole life of the flow and is released only in
        // finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : gamePublicationIds) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Any write to GamePublicationProgress makes Room run the query again and emit a new list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"GamePublicationProgress"}, new Callable<List<GamePublicationProgressEntity>>() {
            @Override
            public List<GamePublicationProgressEntity> call() {
                // The cursor is closed in finally, so every run frees it even if a column lookup
                // throws.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if SELECT * no longer returns a column with
                    // this name.
                    int _createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _gamePublicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePublicationId");
                    int _gameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    int _gameVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVariantId");
                    int _rank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    int _value = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    int _unit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    List<GamePublicationProgressEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new GamePublicationProgressEntity(
                                _cursor.getLong(_createdAt),
                                _cursor.getString(_gamePublicationId),
                                _cursor.getString(_gameId),
                                _cursor.getString(_gameVariantId),
                                _cursor.isNull(_rank) ? null : _cursor.getString(_rank),
                                _cursor.getString(_value),
                                _cursor.getString(_unit)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is returned only once the callable itself is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
