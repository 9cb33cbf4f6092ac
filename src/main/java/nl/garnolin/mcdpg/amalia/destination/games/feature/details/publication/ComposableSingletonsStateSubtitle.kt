/*
 * Holds four fixed composable lambdas that render StateSubtitle, one per player state: Idle,
 * Started without progress, Completed without result, and Completed with the result text "Very
 * good!". StateSubtitle takes only the state as input, so each sample shows what the subtitle
 * derives from that state alone.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsStateSubtitle {
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            StateSubtitle(
                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
            )
        }

    val lambda2: @Composable (() -> Unit) =
        @Composable {
            StateSubtitle(
                playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
            )
        }

    val lambda3: @Composable (() -> Unit) =
        @Composable {
            StateSubtitle(
                playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
            )
        }

    /**
     * The only sample in this object whose state carries its own text.
     */
    val lambda4: @Composable (() -> Unit) =
        @Composable {
            StateSubtitle(
                playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result("Very good!"),
            )
        }
}
