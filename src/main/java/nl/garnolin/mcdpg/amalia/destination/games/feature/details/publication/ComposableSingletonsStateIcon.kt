/*
 * Holds two fixed composable lambdas that render StateIcon at a stateImageSize of 60 dp: one in
 * Completed without result, one in Started without progress. Both pass the same icon, so any
 * difference between the two outputs comes only from playerState.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsStateIcon {
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            StateIcon(
                icon = Image(src = "", alt = ""),
                playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
                stateImageSize = 60.dp,
            )
        }

    /**
     * Same icon and size as lambda1; only playerState changes.
     */
    val lambda2: @Composable (() -> Unit) =
        @Composable {
            StateIcon(
                icon = Image(src = "", alt = ""),
                playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                stateImageSize = 60.dp,
            )
        }
}
