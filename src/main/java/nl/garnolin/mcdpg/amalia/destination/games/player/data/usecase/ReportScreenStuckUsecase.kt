/*
 * Decides whether to ask the player to report a stuck game screen, and sends that report. Debug
 * data from the current game web view is narrowed to ready states. It becomes a payload only when
 * screenshot verification returns errors. That payload, the request-state flag and a local
 * reported flag combine into one boolean. Each public action sets the local flag first, so the
 * prompt turns off at once.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData

internal class ReportScreenStuckUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
    private val converter: ScreenStuckPayloadConverter,
    private val stateUsecase: AmaliaGameStuckReportRequestStateUsecase,
) {
    /**
     * Nothing in this class sets it back to false, so after any action the prompt stays off for
     * this instance.
     */
    private val isReported = MutableStateFlow(false)

    /**
     * Emits null while the screen is fine, still verifying or failed unknown, and a payload when
     * it is stuck.
     */
    private val screenStuckFlow: Flow<ScreenStuckPayload?> =
        debugDataUsecase.data
            .filter {
                it.data.webViewState is AmaliaGameWebViewDebugData.WebViewState.Ready
            }.map {
                // The cast cannot fail because the filter above passes only Ready states.
                val webViewData = it.data.webViewState as AmaliaGameWebViewDebugData.WebViewState.Ready
                when (val status = webViewData.screenshotVerifyStatus) {
                    // Verification errors mean the screen is considered stuck
                    is AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready ->
                        if (status.errors.isNotEmpty()) {
                            converter.from(it.data.gameConfig, status.screenshotVerifyDebugData)
                        } else {
                            null
                        }
                    // The when has no else branch, so a new status subtype must be added here.
                    AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.UnknownFailure,
                    AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Verifying,
                    -> null
                }
            }

    /**
     * combine emits only after all three sources have emitted once. distinctUntilChanged then
     * drops repeats, for example true, true becomes a single true.
     */
    val askForReportScreenStuck: Flow<Boolean> =
        combine(
            stateUsecase.shouldRequest,
            screenStuckFlow,
            isReported,
        ) { shouldRequest, payload, isReported ->
            shouldRequest && payload != null && !isReported
        }.distinctUntilChanged()

    fun ignoreReport() {
        isReported.value = true
    }

    /**
     * Unlike ignoreReport, this also tells stateUsecase to stop requesting.
     */
    suspend fun markStopAskingForReport() {
        isReported.value = true
        stateUsecase.markStopRequest()
    }

    suspend fun reportScreenStuck() {
        isReported.value = true
        // Suspends until the first emission. If that value is null, nothing is sent, yet the flag
        // set above stays true.
        val payload = screenStuckFlow.firstOrNull() ?: return
        reporting.reportImage(
            "screen_stuck",
            payload.image,
            payload.log,
        )
    }
}
