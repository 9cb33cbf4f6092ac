/*
 * Keeps one audio config response in memory and loads it through the API on first use or ahead of
 * time. getConfig returns the cached value if there is one and otherwise fetches it, and prefetch
 * runs the same fetch on the IO dispatcher. A failed fetch is logged and yields null without
 * touching the cache, so the next call tries again.
 */
package nl.garnolin.mcdpg.amalia.audio.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioConfigApi
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioConfigResponse
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaAudioConfigRepository(
    private val api: AmaliaAudioConfigApi,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val coroutineScope = CoroutineScope(ioDispatcher)

    private var configCached: AmaliaAudioConfigResponse? = null

    private suspend fun fetchConfig(): AmaliaAudioConfigResponse? =
        when (val result = api.getConfig()) {
            is AmaliaResult.Failure -> {
                log(msg = "Failed to fetch audio config", throwable = result.e)
                null
            }

            is AmaliaResult.Success -> {
                // Only a successful response fills the cache, so later getConfig calls skip the
                // network.
                result.value.also { this.configCached = it }
            }
        }

    suspend fun getConfig(): AmaliaAudioConfigResponse? {
        val config = configCached
        return config ?: fetchConfig() // First we check if we have the config, if not, we fetch it
    }

    fun prefetch() {
        // Nothing waits for this launch, so a getConfig call made before it finishes starts its
        // own fetch.
        coroutineScope.launch {
            fetchConfig()
        }
    }
}
