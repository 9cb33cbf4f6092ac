/*
 * The three states of the games feedback request, persisted by FeedbackRequestStateDataStore.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

public enum class FeedbackRequestState {
    Idle,
    ShouldShow,
    Shown,
}
