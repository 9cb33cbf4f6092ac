package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

/**
 * Debug data of a game run. Contains:
 * - Configuration;
 * - Webview state;
 * - etc
 */
internal sealed interface AmaliaGameWebViewDebugState {
    /**
     * Loading holds no data until a config is set.
     */
    object Loading : AmaliaGameWebViewDebugState
    data class Ready(val data: AmaliaGameWebViewDebugData) : AmaliaGameWebViewDebugState
}
