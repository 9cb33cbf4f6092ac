/*
 * Supplies ad settings by trying the cache first, then the API, then an unchecked cache read, and
 * finally the defaults. Calling init runs this on the main dispatcher, so reads made before it
 * completes see the defaults.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AdSettingsProvider(private val api: AdSettingsApi, private val cache: AdSettingsCache, mainDispatcher: CoroutineDispatcher) {

    var adSettings: AdSettings = AdSettings.default
        private set

    private val scope = CoroutineScope(mainDispatcher)

    private suspend fun loadAdSettings(): AdSettings {
        return when (val result = api.getAdSettings()) {
            is AmaliaResult.Failure -> {
                cache.getUncheckedSettings() ?: AdSettings.default
            }
            is AmaliaResult.Success -> {
                val settings = result.value.settings
                // A successful API result is stored in the cache before it is returned.
                cache.saveSettings(settings)
                settings
            }
        }
    }

    fun init() {
        // Each call launches a new load, and the scope is never cancelled here.
        scope.launch {
            adSettings = cache.getSettings() ?: loadAdSettings()
        }
    }
}
