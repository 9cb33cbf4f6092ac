/*
 * Holds a list of game variants together with a selected variant index.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

internal data class GameVariants(
    val selectedVariantIndex: Int,
    val items: List<GameVariant>,
)
