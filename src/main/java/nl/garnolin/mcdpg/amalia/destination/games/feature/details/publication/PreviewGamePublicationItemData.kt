/*
 * Builds one sample publication for previews in three player states. All three share every field
 * except playerState, so previews show the idle, in-progress and completed looks of the same item.
 * create is the only place that sets the shared fields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * One sample publication for the spotlight previews, in each player state.
 */
internal object PreviewGamePublicationItemData {
    fun idle() = create(GamePublicationItem.PlayerState.Stateful.Idle)

    fun started() = create(GamePublicationItem.PlayerState.Stateful.Started.Progress("3 van 5"))

    fun completed() = create(GamePublicationItem.PlayerState.Stateful.Completed.Result("Beginner rank"))

    private fun create(playerState: GamePublicationItem.PlayerState) = GamePublicationItem(
        publicationId = "9588978978",
        name = "Rosa Allen",
        icon = Image("rosa.png", "Rosa Allen"),
        largeIcon = Image("rosa.png", "Rosa Allen"),
        spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
        playerState = playerState,
        isPremium = false,
    )
}
