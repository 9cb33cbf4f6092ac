/*
 * Keeps the current debug state of a game run in a StateFlow that observers read through data,
 * while only this class writes it. initConfig must be called first: it replaces Loading with a
 * Ready state built from the config. Every other update goes through updateReadyData, which drops
 * the change without notice while the state is still Loading.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig

internal class AmaliaGameWebViewDebugRepository {

    private val mutableData: MutableStateFlow<AmaliaGameWebViewDebugState> =
        MutableStateFlow(AmaliaGameWebViewDebugState.Loading)

    val data: StateFlow<AmaliaGameWebViewDebugState> = mutableData

    private fun updateReadyData(onUpdate: AmaliaGameWebViewDebugData.() -> AmaliaGameWebViewDebugData) {

        // Update only data when in a ready state otherwise do nothing
        (data.value as? AmaliaGameWebViewDebugState.Ready)?.let { dataReady ->
            mutableData.value = dataReady.copy(
                data = onUpdate(dataReady.data)
            )
        }
    }

    fun addPgsdkEventReceived(event: String) {
        updateReadyData {
            copy(pgsdkEvents = pgsdkEvents.copy(receivedEvents = pgsdkEvents.receivedEvents + event))
        }
    }

    fun addPgsdkEventSent(event: String) {
        updateReadyData {
            copy(pgsdkEvents = pgsdkEvents.copy(sentEvents = pgsdkEvents.sentEvents + event))
        }
    }

    /**
     * Calling this again discards any recorded events and webview state and starts over from the
     * given config.
     */
    fun initConfig(config: AmaliaGameConfig) {
        mutableData.value = AmaliaGameWebViewDebugState.Ready(
            AmaliaGameWebViewDebugData(config)
        )
    }

    fun updateWebViewState(state: AmaliaGameWebViewDebugData.WebViewState.Ready) {
        updateReadyData {
            copy(webViewState = state)
        }
    }
}
