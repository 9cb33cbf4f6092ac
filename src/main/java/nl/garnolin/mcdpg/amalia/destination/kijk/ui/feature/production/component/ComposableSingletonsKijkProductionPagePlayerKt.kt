/*
 * Holds one composable preview that renders KijkProductionPagePlayer with sample player data and
 * previewAdProperties. Because the lambda is a val on an object, every use gets the same lambda
 * instance. Each composition still gets its own picture-in-picture state, player key and session
 * id from the remember helpers inside it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.previewAdProperties
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState

/* Preview content for the production page player. */
object ComposableSingletonsKijkProductionPagePlayerKt {
    /**
     * The suppressions let the underscore name pass the naming checks.
     */
    @Suppress("PropertyName", "ktlint:standard:property-naming")
    @JvmField
    internal val lambda_1 =
        @Composable {
            // Uses AutoPlayNext as the starting method. Actions from the player are dropped by the
            // empty onAction.
            KijkProductionPagePlayer(
                adProperties = previewAdProperties,
                pipState = rememberAmaliaPictureInPictureState(),
                playerData = getPreviewKijkPlayerData(),
                playerKey = rememberMCDPGPlayerKey(),
                playerSessionId = rememberMCDPGPlayerSessionId(),
                startingMethod = AmaliaVideoStartingMethod.AutoPlayNext,
                onAction = {},
            )
        }
}
