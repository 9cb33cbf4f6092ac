/*
 * Holds explore list states keyed by their class, so each subtype occurs at most once, plus an
 * optional error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

data class ExploreViewState(
    val lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    val error: Throwable? = null,
)
