package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.localThemeData

/**
 * The lambda1, lambda2 and lambda3 names break the property naming rule, so this check is switched
 * off for the whole object.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsPlayButton {
    /**
     * Both colours are read from localThemeData.current, so this lambda has to run inside
     * composition where that value is provided.
     */
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            PlayButton(
                state = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                primaryColor = localThemeData.current.cta.primary,
                secondaryColor = localThemeData.current.cta.secondary,
                onPlayClick = { },
            )
        }

    /**
     * The Completed variant without a result label.
     */
    val lambda2: @Composable (() -> Unit) =
        @Composable {
            PlayButton(
                state = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
                primaryColor = localThemeData.current.cta.primary,
                secondaryColor = localThemeData.current.cta.secondary,
                onPlayClick = { },
            )
        }

    /**
     * The Idle variant, so together the three lambdas cover the idle, started and completed
     * branches.
     */
    val lambda3: @Composable (() -> Unit) =
        @Composable {
            PlayButton(
                state = GamePublicationItem.PlayerState.Stateful.Idle,
                primaryColor = localThemeData.current.cta.primary,
                secondaryColor = localThemeData.current.cta.secondary,
                onPlayClick = { },
            )
        }
}
