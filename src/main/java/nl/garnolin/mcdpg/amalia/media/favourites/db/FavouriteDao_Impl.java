/*
 * Reads, upserts and deletes favourites in the Favourites table through Room, keyed by id and
 * type. FavouriteType goes into the database as its enum name and comes back through valueOf, so
 * both directions rely on the same names. Writes are suspending calls that run inside transactions
 * on Room's executors. getAllByType returns a Flow that re-runs its query whenever Room reports
 * that the Favourites table changed. The insertion adapter and the shared delete statement are
 * built once in the constructor and reused by every call.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db;

import android.database.Cursor;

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
import kotlinx.coroutines.flow.Flow;

import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType;

/**
 * Room DAO implementation for [FavouriteDao] (Room's generated form). FavouriteType is stored by
 * its name.
 */
public final class FavouriteDao_Impl implements FavouriteDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FavouriteEntity> __insertionAdapterOfFavouriteEntity;
    /**
     * Compiled once and reused across delete calls; each call acquires it, binds fresh arguments
     * and releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public FavouriteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavouriteEntity = new EntityInsertionAdapter<FavouriteEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE replaces a row with the same primary key. The table's key is
                // id alone, so saving an id under another type overwrites the earlier favourite
                // instead of adding a second row.
                return "INSERT OR REPLACE INTO `Favourites` (`id`,`title`,`subtitle`,`imageUrl`,`mountpoint`,`episodeCount`,`favouriteType`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavouriteEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTitle());
                bindNullableString(statement, 3, entity.getSubtitle());
                bindNullableString(statement, 4, entity.getImageUrl());
                bindNullableString(statement, 5, entity.getMountpoint());
                // episodeCount is a nullable boxed number: null becomes SQL NULL, and anything
                // else is unboxed and widened to a long for binding.
                if (entity.getEpisodeCount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getEpisodeCount());
                }
                statement.bindString(7, __FavouriteType_enumToString(entity.getFavouriteType()));
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Favourites WHERE id LIKE ? AND favouriteType LIKE ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes SQL NULL for a null value and the text otherwise. The nullable columns subtitle,
     * imageUrl and mountpoint go through here, and getAllByType's isNull checks turn NULL back
     * into null.
     */
    private static void bindNullableString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Stores an enum by its name, so a constant FOO is stored as "FOO". When reading, valueOf
     * throws IllegalArgumentException for a stored name that has no matching constant.
     */
    private static String __FavouriteType_enumToString(FavouriteType value) {
        return value.name();
    }

    @Override
    public Flow<List<FavouriteEntity>> getAllByType(FavouriteType type) {
        // The type is bound once here, and every re-run of the Flow reuses this same query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favourites WHERE favouriteType LIKE ?", 1);
        _statement.bindString(1, __FavouriteType_enumToString(type));
        // The Flow watches the Favourites table: any write that touches it, through upsert, delete
        // or clearAllTables, makes Room run call again and emit a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"Favourites"}, new Callable<List<FavouriteEntity>>() {
            @Override
            public List<FavouriteEntity> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once before the row loop rather than per row; a
                    // column missing from the result throws.
                    int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _subtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    int _imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _mountpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "mountpoint");
                    int _episodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
                    int _favouriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteType");
                    // Sized from the row count. No matching rows give an empty list, never null.
                    List<FavouriteEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row becomes one entity. Nullable columns are checked with isNull
                        // first, so SQL NULL maps to null rather than to 0 for episodeCount.
                        _result.add(new FavouriteEntity(
                                _cursor.getString(_id),
                                _cursor.getString(_title),
                                _cursor.isNull(_subtitle) ? null : _cursor.getString(_subtitle),
                                _cursor.isNull(_imageUrl) ? null : _cursor.getString(_imageUrl),
                                _cursor.isNull(_mountpoint) ? null : _cursor.getString(_mountpoint),
                                _cursor.isNull(_episodeCount) ? null : _cursor.getInt(_episodeCount),
                                FavouriteType.valueOf(_cursor.getString(_favouriteType))));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only when the callable itself is finalized, because the Flow
            // may run call many times and each run needs the bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object upsert(final FavouriteEntity item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFavouriteEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final String id, final FavouriteType type, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired and bound before the transaction opens. The
                // outer finally releases it even when the delete or the transaction throws.
                SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                _stmt.bindString(1, id);
                _stmt.bindString(2, __FavouriteType_enumToString(type));
                try {
                    __db.beginTransaction();
                    try {
                        // Deletes only the row matching both id and type. If nothing matches,
                        // nothing is removed and no error is raised.
                        _stmt.executeUpdateDelete();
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
}
