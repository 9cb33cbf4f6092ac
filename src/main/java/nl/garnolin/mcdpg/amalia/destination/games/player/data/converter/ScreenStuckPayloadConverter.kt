/*
 * Builds the report for a seemingly stuck screen: the second verification screenshot as the image,
 * and a log joining the game config fields with the comparison settings and measured difference.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData

internal class ScreenStuckPayloadConverter(private val gameConfigLogConverter: GameConfigLogConverter) {

    fun from(gameConfig: AmaliaGameConfig, screenshotDebugData: AmaliaWebViewScreenshotVerifiedDebugData) =
        ScreenStuckPayload(
            image = screenshotDebugData.secondScreenshot,
            log = gameConfigLogConverter.from(gameConfig) + mapOf(
                "compareIntervalMillis" to "${screenshotDebugData.compareIntervalMillis}",
                "diffThreshold" to "${screenshotDebugData.diffThreshold}",
                "diff" to "${screenshotDebugData.diff}"
            )
        )
}
