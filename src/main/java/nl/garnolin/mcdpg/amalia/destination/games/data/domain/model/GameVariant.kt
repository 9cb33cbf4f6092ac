/*
 * Groups a named game variant with its list of publication items.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

internal data class GameVariant(
    val variantId: String,
    val name: String,
    val publications: List<GamePublicationItem>,
)
