/*
 * Stores and reads back the metadata rows of the PodcastBookmarkCached table, looked up by mcId.
 * Writes go through an insertion adapter built once in the constructor; its bind maps each entity
 * field to one of twelve statement parameters. The single read maps a row back to a
 * PodcastBookmarkMetaEntity by column name. Both methods are suspend functions run by
 * CoroutinesRoom.execute, and the write runs inside its own transaction.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity;

/**
 * Room DAO implementation for [PodcastBookmarkMetaDao] (Room's generated form): the cached
 * metadata of saved episodes, in the PodcastBookmarkCached table.
 */
@SuppressWarnings("deprecation")
public final class PodcastBookmarkMetaDao_Impl implements PodcastBookmarkMetaDao {
    private final RoomDatabase __db;
    /**
     * Shared by every upsert. The column list in createQuery and the parameter numbers in bind
     * must stay in the same order; for example, parameter 6 is duration.
     */
    private final EntityInsertionAdapter<PodcastBookmarkMetaEntity> __insertionAdapterOfPodcastBookmarkMetaEntity;

    public PodcastBookmarkMetaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPodcastBookmarkMetaEntity = new EntityInsertionAdapter<PodcastBookmarkMetaEntity>(__db) {
            @Override
            protected String createQuery() {
                // A conflicting row is replaced as a whole, so an upsert overwrites all twelve
                // columns. This includes seriesName, which goes from set to null if the new entity
                // has none.
                return "INSERT OR REPLACE INTO `PodcastBookmarkCached` (`mcId`,`title`,`description`,`imageUrl`,`contentAccessCategory`,`duration`,`episode`,`season`,`publicationTimestamp`,`seriesName`,`episodeType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PodcastBookmarkMetaEntity entity) {
                statement.bindString(1, entity.getMcId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getDescription());
                statement.bindString(4, entity.getImageUrl());
                statement.bindString(5, entity.getContentAccessCategory());
                statement.bindLong(6, entity.getDuration());
                statement.bindLong(7, entity.getEpisode());
                statement.bindLong(8, entity.getSeason());
                statement.bindLong(9, entity.getPublicationTimestamp());
                // seriesName is the only field checked for null. It gets bindNull so the column
                // stores SQL NULL, while every other string is bound as it is.
                if (entity.getSeriesName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getSeriesName());
                }
                statement.bindString(11, entity.getEpisodeType());
                statement.bindString(12, entity.getType());
            }
        };
    }

    /**
     * Empty because the columns are only strings, longs and ints, and none of them needs a type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getWithId(String id, Continuation<? super PodcastBookmarkMetaEntity> continuation) {
        // The query object comes from Room's pool. It is released in the finally below whether or
        // not a row is found.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PodcastBookmarkCached WHERE mcId = ? LIMIT 1", 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkMetaEntity>() {
            @Override
            public PodcastBookmarkMetaEntity call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An id with no cached row returns null before any column is looked up.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Looked up once so that the same index serves both the isNull check and the
                    // read.
                    int _seriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
                    // The arguments follow the entity constructor's order, not the table's.
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    return new PodcastBookmarkMetaEntity(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mcId")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contentAccessCategory")),
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "episode")),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "season")),
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "publicationTimestamp")),
                            _cursor.isNull(_seriesName) ? null : _cursor.getString(_seriesName),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsert(final PodcastBookmarkMetaEntity item, Continuation<? super Unit> continuation) {
        // true makes the callable run in Room's transaction context. The explicit begin, success
        // and end below commit the upsert, or roll it back if insert throws.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPodcastBookmarkMetaEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
