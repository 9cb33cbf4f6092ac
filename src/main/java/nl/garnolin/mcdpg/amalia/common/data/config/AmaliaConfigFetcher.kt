/*
 * Loads the config at startup in two stages. First the cached copy goes into the store on the
 * calling thread. Then a coroutine on the IO scope asks the API for a fresh one and updates the
 * store if the call succeeds. On failure it reports a wrapped exception to the monitor, and the
 * store keeps its cached or default config.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaConfigFetcher(
    ioDispatcher: CoroutineDispatcher,
    private val amaliaConfigStore: AmaliaConfigStore,
    private val api: AmaliaConfigApi,
    private val monitor: Monitor
) {

    private val io = CoroutineScope(ioDispatcher)

    private fun refresh() {
        io.launch {
            when (val response = api.getConfig()) {
                is AmaliaResult.Success -> amaliaConfigStore.updateConfig(response.value)
                is AmaliaResult.Failure -> {
                    // NetworkError becomes AmaliaConfigNetworkException. Serialization and all
                    // other failures become AmaliaConfigApiException.
                    val e: AmaliaException = if (response.e is AmaliaNetworkException.NetworkError) {
                        AmaliaConfigNetworkException()
                    } else {
                        AmaliaConfigApiException()
                    }
                    monitor.sendException(e)
                }
            }
            // This sits outside the when, so listeners are notified after both success and
            // failure, with whatever config the store holds.
            amaliaConfigStore.notifyConfigSet()
        }
    }

    fun fetch() {
        // Init store with cache
        amaliaConfigStore.init()
        // refresh config from API
        refresh()
    }
}
