/*
 * Holds three fixed composable lambdas. Each one renders GamePublicationListItem with a hard-coded
 * GamePublicationItem and a no-op onClick, so the list row can be shown on its own without loaded
 * data. All three use the same publicationId, icons, spotlightCompletionText and isPremium =
 * false. They differ only in name length and player state: Idle, Started with progress text, and
 * Completed with result text. Each val is created once, when the object is first accessed, and is
 * then reused by every caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsGamePublicationListItem {
    /**
     * Short name with the Idle state: the baseline row, where the state carries no progress or
     * result text.
     */
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            GamePublicationListItem(
                publication =
                    GamePublicationItem(
                        publicationId = "1337",
                        name = "Chess.",
                        icon = Image(src = "icon.png", alt = "icon"),
                        largeIcon = Image(src = "largeIcon.png", alt = "largeIcon"),
                        spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                        playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                        isPremium = false,
                    ),
                onClick = {},
            )
        }

    /**
     * Pairs a long name with a Progress state, so the row has to fit a long title next to the
     * progress text.
     */
    val lambda2: @Composable (() -> Unit) =
        @Composable {
            GamePublicationListItem(
                publication =
                    GamePublicationItem(
                        publicationId = "1337",
                        name = "Chess, super long title. Very long.",
                        icon = Image(src = "icon.png", alt = "icon"),
                        largeIcon = Image(src = "largeIcon.png", alt = "largeIcon"),
                        spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                        playerState = GamePublicationItem.PlayerState.Stateful.Started.Progress("Huidige score: 232"),
                        isPremium = false,
                    ),
                onClick = {},
            )
        }

    /**
     * Uses the same long title as lambda2 but a Completed Result state, so comparing the two
     * samples shows only the effect of the state's kind.
     */
    val lambda3: @Composable (() -> Unit) =
        @Composable {
            GamePublicationListItem(
                publication =
                    GamePublicationItem(
                        publicationId = "1337",
                        name = "Chess, super long title. Very long.",
                        icon = Image(src = "icon.png", alt = "icon"),
                        largeIcon = Image(src = "largeIcon.png", alt = "largeIcon"),
                        spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                        playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result("Voltooid in 1u30m"),
                        isPremium = false,
                    ),
                onClick = {},
            )
        }
}
