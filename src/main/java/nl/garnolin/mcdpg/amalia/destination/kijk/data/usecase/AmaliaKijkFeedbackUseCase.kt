/*
 * Combines the one-time check for VIDEO_FEEDBACK_DIALOG with a show count in the cache DataStore:
 * while that check allows showing, each emission reads the count, bumping it once per instance.
 * setShown marks the one-time key.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class AmaliaKijkFeedbackUseCase(
    private val cacheDataStore: AmaliaCacheDataStore,
    private val oneTimeUseCase: AmaliaOneTimeUseCase
) {
    /**
     * Limits this instance to one increment, however often canShow emits.
     */
    private var isIncremented = false

    // Reads the stored show count and stores count + 1 once per instance
    private suspend fun getAndIncrementCount() =
        cacheDataStore.data.map { it[intPreferencesKey(KEY)] ?: 0 }.first().also { num ->
            if (!isIncremented) {
                cacheDataStore.edit { it[intPreferencesKey(KEY)] = num + 1 }
                isIncremented = true
            }
        }

    /**
     * Uses the count read before incrementing: a stored 0 or 1 gives false, and 2 or more gives
     * true.
     */
    private suspend fun isSecondVisit() = getAndIncrementCount() > 1

    /**
     * A false one-time value emits false without reading or bumping the count.
     */
    fun canShow(): Flow<Boolean> = oneTimeUseCase.canShow(OneTimeKey.VIDEO_FEEDBACK_DIALOG).transform { value ->
        emit(
            if (value) {
                isSecondVisit()
            } else {
                false
            }
        )
    }

    suspend fun setShown() {
        oneTimeUseCase.setShown(OneTimeKey.VIDEO_FEEDBACK_DIALOG)
    }

    companion object {
        internal const val KEY = "VIDEO_FEEDBACK_DIALOG_SHOW_COUNT"
    }
}
