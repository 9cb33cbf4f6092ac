/*
 * Keeps ad events per ad index in a StateFlow and runs at most one collector per index to fill it.
 * observeAds starts a collector in viewModelScope and keeps its Job in adJobs. Unhandled-click
 * events set unhandledAdUrl, and all other events are stored under their index. resetAds cancels
 * every collector and empties the state, while clearUnhandledAdUrl clears only the URL.
 */
package app.ads.state

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.banner2.AdConfigSource
import app.ads.banner2.AdEvent2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AdArticleViewModel(
    private val advertisementHandler: AdConfigSource
) : ViewModel() {

    private val stateFlow = MutableStateFlow(AdState())
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val state: StateFlow<AdState> = stateFlow

    /** The collector of each observed index, so a reset can stop it and a repeat call can see it. */
    private val adJobs = mutableMapOf<Int, Job>()

    fun resetAds() {
        // Collectors are cancelled before the state is emptied, so no late event can put an index
        // back after the reset.
        adJobs.values.forEach { it.cancel() }
        adJobs.clear()
        stateFlow.update {
            it.copy(ads = emptyMap(), unhandledAdUrl = null)
        }
    }

    fun clearUnhandledAdUrl() {
        stateFlow.update { it.copy(unhandledAdUrl = null) }
    }

    fun observeAds(
        viewLifecycleOwner: LifecycleOwner,
        adIndex: Int,
        context: Context,
        config: Map<*, *>
    ) {
        // An index with a stored event is not observed again until resetAds runs.
        val currentAds = stateFlow.value.ads
        // Skip indexes that already hold an event or a running collector, so no second collector
        // starts for them.
        if (currentAds.containsKey(adIndex) || adJobs[adIndex]?.isActive == true) return

        // A failed flow is caught and only printed. Its Job then ends, so a later call for an
        // index with no stored event can start a new collector.
        adJobs[adIndex] = advertisementHandler.createAdFlow(config, adIndex, context, viewLifecycleOwner)
            .onEach { adEvent ->
                when (adEvent) {
                    is AdEvent2.UnhandledAdClick -> {
                        stateFlow.update { it.copy(unhandledAdUrl = adEvent.url) }
                    }
                    else -> {
                        stateFlow.update {
                            it.copy(
                                ads = it.ads.toMutableMap().apply {
                                    put(adIndex, adEvent)
                                }
                            )
                        }
                    }
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }
}
