/*
 * Gates a stored feedback-request state behind the module's enable flag and advances it one step
 * at a time. Readers see Idle while the flag is off. Writes move the state from Idle to ShouldShow
 * to Shown, and each step is applied only when the flag is on and the stored value still equals
 * the expected prior state, so repeated or out-of-order calls do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore

internal class AmaliaFeedbackRequestStateUsecase internal constructor(
    private val module: AmaliaDestinationGamesDataModule,
    private val dataStore: FeedbackRequestStateDataStore
) {

    /**
     * With the flag off, a stored ShouldShow or Shown reads as Idle, though the stored value
     * itself stays unchanged.
     */
    val state: Flow<FeedbackRequestState> =
        dataStore.state
            .map { state -> state.takeIf { module.isFeedbackRequestEnabled } ?: FeedbackRequestState.Idle }

    private suspend fun isValid(initialState: FeedbackRequestState): Boolean {
        if (!module.isFeedbackRequestEnabled) {
            return false
        }

        val currentState = dataStore.state.firstOrNull()

        return currentState == initialState
    }

    private suspend fun updateWhenValid(initialState: FeedbackRequestState, updateState: FeedbackRequestState) {
        if (!isValid(initialState)) {
            return
        }

        dataStore.update(updateState)
    }

    suspend fun markAsShouldShow() {
        updateWhenValid(
            initialState = FeedbackRequestState.Idle,
            updateState = FeedbackRequestState.ShouldShow
        )
    }

    suspend fun markAsShown() {
        updateWhenValid(
            initialState = FeedbackRequestState.ShouldShow,
            updateState = FeedbackRequestState.Shown
        )
    }
}
