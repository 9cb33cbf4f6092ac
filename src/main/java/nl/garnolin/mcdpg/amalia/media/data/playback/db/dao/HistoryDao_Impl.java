/*
 * Reads and writes HistoryItem rows. upsert stores one entity through a reusable INSERT OR REPLACE
 * adapter, getAll lists every row newest first, and containsHistoryEntity checks a key. Each
 * suspend call passes its work and continuation to CoroutinesRoom.execute, which resumes the
 * caller with the result. The column order in the insert, the binds and the cursor reads must
 * agree with the table created in MediaDatabase_Impl.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity;

/**
 * Room DAO implementation for [HistoryDao] (Room's generated form): every call runs off the
 * caller's thread through CoroutinesRoom.
 */
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO, so inserts reuse one compiled statement. REPLACE deletes any row
        // with the same key and writes the new one in full.
        this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `HistoryItem` (`key`,`mediaId`,`sourceType`,`title`,`subtitle`,`poster`,`lastModified`,`isPremium`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HistoryEntity entity) {
                // Indices are 1-based and follow the column list in the query; the boolean is
                // stored as 1 or 0.
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getMediaId());
                statement.bindString(3, entity.getSourceType());
                statement.bindString(4, entity.getTitle());
                statement.bindString(5, entity.getSubtitle());
                statement.bindString(6, entity.getPoster());
                statement.bindLong(7, entity.getLastModified());
                statement.bindLong(8, entity.isPremium() ? 1 : 0);
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object upsert(final HistoryEntity item, Continuation<? super Unit> continuation) {
        // true asks for a transaction context. With the explicit transaction, the insert commits
        // only when no exception escapes, because endTransaction without success rolls back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfHistoryEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<HistoryEntity>> continuation) {
        // Taken from Room's shared statement pool with no arguments. Rows with equal lastModified
        // have no guaranteed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem ORDER BY lastModified DESC", 0);
        // The cancellation signal lets cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<HistoryEntity>>() {
            @Override
            public List<HistoryEntity> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up once, before the loop; a missing column throws instead
                    // of reading the wrong one.
                    int _key = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _mediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    int _sourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
                    int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _subtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    int _poster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                    int _lastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    int _isPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    List<HistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Any non-zero isPremium reads back as true, matching the 1 or 0 written
                        // by bind.
                        _result.add(new HistoryEntity(
                                _cursor.getString(_key),
                                _cursor.getString(_mediaId),
                                _cursor.getString(_sourceType),
                                _cursor.getString(_title),
                                _cursor.getString(_subtitle),
                                _cursor.getString(_poster),
                                _cursor.getLong(_lastModified),
                                _cursor.getInt(_isPremium) != 0));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement returned to the pool even when
                    // reading fails.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object containsHistoryEntity(final String key, Continuation<? super Boolean> continuation) {
        // EXISTS yields exactly one row holding 0 or 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM HistoryItem WHERE `key` LIKE ?)", 1);
        _statement.bindString(1, key);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // moveToFirst guards the read; with no row the answer is false.
                    return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
