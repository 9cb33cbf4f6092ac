/*
 * Holds at most one RecentlyPlayedOptions value in memory, null until a caller assigns one.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions

internal class RecentlyPlayedOptionItemMemoryCache {
    var options: RecentlyPlayedOptions? = null
}
