package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Collection of game bundles.
 *
 * @property bundles Related games grouped together.
 */
data class GameBundles(
    val bundles: ImmutableList<GameBundle>,
)
