/*
 * Declares storing a voted poll and observing, as a Flow, whether a given poll id has been
 * recorded.
 */
package app.storage;

import app.region.entity.VotedPoll;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface VotedPollDao {
    Object insert(VotedPoll votedPoll, Continuation<? super Unit> continuation);

    Flow<VotedPoll> observeVotedPoll(String pollId);
}
