/*
 * Records which polls have votes in the voted_poll table and lets callers watch one poll id.
 * insert upserts a single poll id inside a write transaction. observeVotedPoll binds the id into a
 * pooled query once and returns a Flow that re-runs the same query whenever Room reports a change
 * to voted_poll, emitting the matching VotedPoll or null.
 */
package app.storage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.region.entity.VotedPoll;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class VotedPollDaoImpl implements VotedPollDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<VotedPoll> __insertionAdapterOfVotedPoll;

    public VotedPollDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVotedPoll = new EntityInsertionAdapter<VotedPoll>(__db) {
            @Override
            protected String createQuery() {
                // The table has only the poll_id column, so OR REPLACE makes a repeated insert of
                // the same id leave one row rather than fail.
                return "INSERT OR REPLACE INTO `voted_poll` (`poll_id`) VALUES (?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VotedPoll value) {
                statement.bindString(1, value.getPollId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final VotedPoll votedPoll, Continuation<? super Unit> continuation) {
        // The true flag runs the Callable as a write transaction. Committing it is what lets an
        // open observeVotedPoll Flow see the new row and emit again.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                VotedPollDaoImpl.this.__db.beginTransaction();
                try {
                    VotedPollDaoImpl.this.__insertionAdapterOfVotedPoll.insert(votedPoll);
                    VotedPollDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VotedPollDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<VotedPoll> observeVotedPoll(String pollId) {
        // This call only builds the Flow. The query runs when the Flow is collected, so the id is
        // bound here, once, for every later emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from voted_poll where poll_id = ?", 1);
        _statement.bindString(1, pollId);
        // The table-name array tells Room which table's changes should trigger a re-query. A write
        // to any poll id in voted_poll causes the Callable to run again.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"voted_poll"}, new Callable<VotedPoll>() {
            @Override
            public VotedPoll call() {
                VotedPoll votedPoll;
                Cursor _cursor = DBUtil.query(VotedPollDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "poll_id");
                    if (_cursor.moveToFirst()) {
                        votedPoll = new VotedPoll(_cursor.getString(_cursorIndexOfPollId));
                    } else {
                        // Before a vote is recorded, the Flow emits null. After an insert of this
                        // id, it emits a VotedPoll holding that id.
                        votedPoll = null;
                    }
                    return votedPoll;
                } finally {
                    // Only the cursor is closed here; the pooled query stays bound so the next
                    // emission can reuse it.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once this callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
