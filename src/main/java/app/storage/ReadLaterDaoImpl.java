/*
 * Keeps read-later entries, each an article id with a has-been-read flag, in the read_later table
 * of a Room database. The constructor prepares four reusable pieces: an upsert adapter, a
 * delete-by-entity adapter, an update adapter and a shared delete-by-id statement. Each write
 * method wraps one of them in a transaction inside CoroutinesRoom.execute. The read methods run
 * pooled select queries outside a transaction and turn cursor rows into entities, storing the
 * boolean flag as 1 or 0.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.region.entity.ReadLaterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReadLaterDaoImpl implements ReadLaterDao {
    private final RoomDatabase __db;
    /**
     * Built here but not called by any method of this class; deletion goes through the shared
     * deleteById statement instead.
     */
    private final EntityDeletionOrUpdateAdapter<ReadLaterEntity> __deletionAdapterOfReadLaterEntity;
    private final EntityInsertionAdapter<ReadLaterEntity> __insertionAdapterOfReadLaterEntity;
    /**
     * A single compiled statement that is reused across calls. Each use must acquire it, bind the
     * id and release it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Matches rows on the entity's own article id, so it can change has_been_read but never move a
     * row to another id.
     */
    private final EntityDeletionOrUpdateAdapter<ReadLaterEntity> __updateAdapterOfReadLaterEntity;

    public ReadLaterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReadLaterEntity = new EntityInsertionAdapter<ReadLaterEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE turns a repeated article id into an overwrite of the existing row, so
                // insert also works as an upsert.
                return "INSERT OR REPLACE INTO `read_later` (`article_id`,`has_been_read`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReadLaterEntity value) {
                statement.bindString(1, value.getArticleId());
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                statement.bindLong(2, value.isHasBeenRead() ? 1 : 0);
            }
        };
        this.__deletionAdapterOfReadLaterEntity = new EntityDeletionOrUpdateAdapter<ReadLaterEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `read_later` WHERE `article_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReadLaterEntity value) {
                statement.bindString(1, value.getArticleId());
            }
        };
        this.__updateAdapterOfReadLaterEntity = new EntityDeletionOrUpdateAdapter<ReadLaterEntity>(__db) {
            @Override
            protected String createQuery() {
                // The article id is bound twice: once as the new value and once in the WHERE
                // clause. If no row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `read_later` SET `article_id` = ?,`has_been_read` = ? WHERE `article_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReadLaterEntity value) {
                statement.bindString(1, value.getArticleId());
                statement.bindLong(2, value.isHasBeenRead() ? 1 : 0);
                statement.bindString(3, value.getArticleId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM read_later where article_id = ?";
            }
        };
    }

    /**
     * Every column maps to a String or a boolean, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<ReadLaterEntity> list, Continuation<? super Unit> continuation) {
        // The whole list is inserted in one transaction, so if any row fails, endTransaction rolls
        // back every row of that call.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.this.__db.beginTransaction();
                try {
                    ReadLaterDaoImpl.this.__insertionAdapterOfReadLaterEntity.insert(list);
                    ReadLaterDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final String articleId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction starts. The outer
                // finally releases it even if beginning or running the transaction throws.
                SupportSQLiteStatement _stmt = ReadLaterDaoImpl.this.__preparedStmtOfDeleteById.acquire();
                _stmt.bindString(1, articleId);
                try {
                    ReadLaterDaoImpl.this.__db.beginTransaction();
                    try {
                        // The affected-row count is ignored, so deleting an id that has no row
                        // completes normally.
                        _stmt.executeUpdateDelete();
                        ReadLaterDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ReadLaterDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    ReadLaterDaoImpl.this.__preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final ReadLaterEntity readLaterEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.this.__db.beginTransaction();
                try {
                    // handle runs the update adapter once for this entity. Like insert, it is
                    // committed only if setTransactionSuccessful is reached.
                    ReadLaterDaoImpl.this.__updateAdapterOfReadLaterEntity.handle(readLaterEntity);
                    ReadLaterDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ReadLaterEntity readLaterEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.this.__db.beginTransaction();
                try {
                    ReadLaterDaoImpl.this.__insertionAdapterOfReadLaterEntity.insert(readLaterEntity);
                    ReadLaterDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(String articleId, Continuation<? super ReadLaterEntity> continuation) {
        // The id is bound when the method is called, not inside the Callable, so the query already
        // holds it when execute runs it later.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from read_later where article_id = ?", 1);
        _statement.bindString(1, articleId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<ReadLaterEntity>() {
            @Override
            public ReadLaterEntity call() {
                boolean _tmpHasBeenRead;
                ReadLaterEntity readLaterEntity;
                Cursor _cursor = DBUtil.query(ReadLaterDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
                    int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
                    // Only the first row is read. With article_id as the WHERE key, any further
                    // rows would be ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        // Any nonzero value reads as true. A stored 1 becomes true and 0 becomes
                        // false, mirroring how the insert and update adapters bind the flag.
                        if (_cursor.getInt(_cursorIndexOfHasBeenRead) != 0) {
                            _tmpHasBeenRead = true;
                        } else {
                            _tmpHasBeenRead = false;
                        }
                        readLaterEntity = new ReadLaterEntity(_tmpArticleId, _tmpHasBeenRead);
                    } else {
                        // No matching row completes the continuation with null rather than
                        // throwing.
                        readLaterEntity = null;
                    }
                    return readLaterEntity;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final List<ReadLaterEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.this.__db.beginTransaction();
                try {
                    // handleMultiple updates each entity in turn inside this one transaction.
                    // Entities whose ids have no row are skipped without error.
                    ReadLaterDaoImpl.this.__updateAdapterOfReadLaterEntity.handleMultiple(list);
                    ReadLaterDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ReadLaterEntity>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM read_later", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ReadLaterEntity>>() {
            @Override
            public List<ReadLaterEntity> call() {
                Cursor _cursor = DBUtil.query(ReadLaterDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
                    int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
                    // The list is sized from the cursor's row count, and an empty table yields an
                    // empty list.
                    List<ReadLaterEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The flag is decoded as in findById: nonzero means read.
                        ReadLaterEntity _item = new ReadLaterEntity(_cursor.getString(_cursorIndexOfArticleId), _cursor.getInt(_cursorIndexOfHasBeenRead) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Closing the cursor and releasing the pooled query happen even when mapping a
                    // row throws.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
