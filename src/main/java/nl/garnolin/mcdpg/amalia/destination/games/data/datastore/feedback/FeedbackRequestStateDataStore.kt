/*
 * Persists the feedback request state as one int preference in AmaliaCacheDataStore. update maps a
 * state to its entity and stores that entity's value. state reads the int back as a Flow, mapping
 * it first to an entity and then to a state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class FeedbackRequestStateDataStore(
    private val cacheDataStore: AmaliaCacheDataStore,
) {
    private val key = intPreferencesKey("mcdpg_games_destination_feedback_request_state")

    // Missing or unknown stored values fall back to Idle
    val state: Flow<FeedbackRequestState> = cacheDataStore.data.map { preference ->
        val stateValue = preference[key]
        // Compares the stored int with each entity's value, so 1 gives ShouldShow and 2 gives
        // Shown; a null, unset value matches no entity.
        val stateEntity = FeedbackRequestStateEntity.values().find { state ->
            state.value == stateValue
        }
        stateEntity?.toState() ?: FeedbackRequestState.Idle
    }

    /**
     * Both mappings are exhaustive whens, so a new constant in either enum needs a branch in each.
     */
    private fun FeedbackRequestState.toEntity(): FeedbackRequestStateEntity {
        return when (this) {
            FeedbackRequestState.Idle -> FeedbackRequestStateEntity.Idle
            FeedbackRequestState.ShouldShow -> FeedbackRequestStateEntity.ShouldShow
            FeedbackRequestState.Shown -> FeedbackRequestStateEntity.Shown
        }
    }

    private fun FeedbackRequestStateEntity.toState(): FeedbackRequestState {
        return when (this) {
            FeedbackRequestStateEntity.Idle -> FeedbackRequestState.Idle
            FeedbackRequestStateEntity.ShouldShow -> FeedbackRequestState.ShouldShow
            FeedbackRequestStateEntity.Shown -> FeedbackRequestState.Shown
        }
    }

    /**
     * Overwrites any earlier value under the same key.
     */
    public suspend fun update(state: FeedbackRequestState) {
        cacheDataStore.edit { preference ->
            preference[key] = state.toEntity().value
        }
    }
}
