/*
 * Holds an immutable snapshot of debug information for one game run: the game config, the nested
 * webview state and the recorded pgsdk events. The webview state starts as Loading and can be
 * replaced by Ready. Inside Ready, the local storage check and the screenshot check each default
 * to Verifying and can become Ready, with its data and an error list, or UnknownFailure. Changes
 * are made by copying, so each update yields a new instance.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaPgsdkEventsDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewLocalStorageVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewStaticDebugData

/**
 * Only gameConfig is required; a new instance starts in Loading with a default pgsdk events
 * record.
 */
internal data class AmaliaGameWebViewDebugData(
    val gameConfig: AmaliaGameConfig,
    val webViewState: WebViewState = WebViewState.Loading,
    val pgsdkEvents: AmaliaPgsdkEventsDebugData = AmaliaPgsdkEventsDebugData()
) {

    /**
     * State of the loaded webview. It starts with a loading state, followed by a ready state
     * holding the webview debug data and the local storage and screenshot verification status.
     */
    internal sealed interface WebViewState {
        object Loading : WebViewState

        data class Ready(
            val webViewDebugData: AmaliaWebViewStaticDebugData,
            val localStorageStatus: LocalStorageStatus = LocalStorageStatus.Verifying,
            val screenshotVerifyStatus: ScreenshotVerifyStatus = ScreenshotVerifyStatus.Verifying

        ) : WebViewState {

            sealed interface LocalStorageStatus {
                object UnknownFailure : LocalStorageStatus
                object Verifying : LocalStorageStatus
                /**
                 * Carries the verified data together with its error messages; nothing here stops
                 * that list from being empty.
                 */
                data class Ready(
                    val localStorageDebugData: AmaliaWebViewLocalStorageVerifiedDebugData,
                    val errors: List<String>
                ) : LocalStorageStatus
            }

            sealed interface ScreenshotVerifyStatus {
                object UnknownFailure : ScreenshotVerifyStatus

                object Verifying : ScreenshotVerifyStatus
                data class Ready(
                    val screenshotVerifyDebugData: AmaliaWebViewScreenshotVerifiedDebugData,
                    val errors: List<String>
                ) : ScreenshotVerifyStatus
            }
        }
    }
}
