/*
 * Holds two fixed composable lambdas that render StateButtonIndicator, one for the Idle state and
 * one for Started without progress. Each passes a default TextStyle(), which sets no font, size or
 * colour of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsStateButtonIndicator {
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            StateButtonIndicator(
                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                textStyle = TextStyle(),
            )
        }

    val lambda2: @Composable (() -> Unit) =
        @Composable {
            StateButtonIndicator(
                playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                textStyle = TextStyle(),
            )
        }
}
