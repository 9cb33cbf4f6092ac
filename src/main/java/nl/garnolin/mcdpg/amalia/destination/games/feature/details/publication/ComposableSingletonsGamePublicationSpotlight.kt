/*
 * Holds three fixed composable lambdas that render GamePublicationSpotlight with hard-coded
 * publication data and a no-op onPlayClick. This gives the spotlight view sample content without
 * any data source behind it. The samples cover Idle, Completed with result text and Started with
 * progress text. Unlike the list-item samples, largeIcon here repeats the same image as icon in
 * all three. Each lambda is a val on an object, so it is built once on first access and shared by
 * every caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsGamePublicationSpotlight {
    /**
     * Every spotlight sample passes isTitleVisible = true, and the three samples differ only
     * in state, so any visual difference comes from the player state alone.
     */
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            GamePublicationSpotlight(
                publication =
                    GamePublicationItem(
                        publicationId = "1337",
                        name = "Chess.",
                        icon = Image(src = "icon.png", alt = "icon"),
                        largeIcon = Image(src = "icon.png", alt = "icon"),
                        spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                        playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                        isPremium = false,
                    ),
                isTitleVisible = true,
                onPlayClick = {},
            )
        }

    /**
     * Completed state with its own Result string, set alongside spotlightCompletionText, so both
     * completion texts are present in the data passed to the spotlight.
     */
    val lambda2: @Composable (() -> Unit) =
        @Composable {
            GamePublicationSpotlight(
                publication =
                    GamePublicationItem(
                        publicationId = "1337",
                        name = "Chess.",
                        icon = Image(src = "icon.png", alt = "icon"),
                        largeIcon = Image(src = "icon.png", alt = "icon"),
                        spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                        playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result("Je hebt gewonnen!"),
                        isPremium = false,
                    ),
                isTitleVisible = true,
                onPlayClick = {},
            )
        }

    /**
     * Started state with a Progress string; this is the spotlight's counterpart to the list item's
     * progress sample.
     */
    val lambda3: @Composable (() -> Unit) =
        @Composable {
            GamePublicationSpotlight(
                publication =
                    GamePublicationItem(
                        publicationId = "1337",
                        name = "Chess.",
                        icon = Image(src = "icon.png", alt = "icon"),
                        largeIcon = Image(src = "icon.png", alt = "icon"),
                        spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                        playerState = GamePublicationItem.PlayerState.Stateful.Started.Progress("Huidig: 23 punten"),
                        isPremium = false,
                    ),
                isTitleVisible = true,
                onPlayClick = {},
            )
        }
}
