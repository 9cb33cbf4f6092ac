/*
 * Holds three fixed composable lambdas that each render PlayButton in one state: Started without
 * progress, Completed without result, and Idle. All three use a no-op click handler. The primary
 * and secondary call-to-action theme data come from the ambient theme rather than being built
 * here. As a result, the rendered buttons follow whatever theme the surrounding composition
 * provides.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsPlayButton {
    /**
     * Both colours are read from LocalThemeData.current, so this lambda has to run inside
     * composition where that value is provided.
     */
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            PlayButton(
                playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                primaryThemeData = LocalThemeData.current.cta.primary,
                secondaryThemeData = LocalThemeData.current.cta.secondary,
                onClick = { },
            )
        }

    /**
     * Completed.WithoutResult gives the button a completed state that has no result text attached.
     */
    val lambda2: @Composable (() -> Unit) =
        @Composable {
            PlayButton(
                playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
                primaryThemeData = LocalThemeData.current.cta.primary,
                secondaryThemeData = LocalThemeData.current.cta.secondary,
                onClick = { },
            )
        }

    /**
     * Idle: the state before any play has started.
     */
    val lambda3: @Composable (() -> Unit) =
        @Composable {
            PlayButton(
                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                primaryThemeData = LocalThemeData.current.cta.primary,
                secondaryThemeData = LocalThemeData.current.cta.secondary,
                onClick = { },
            )
        }
}
