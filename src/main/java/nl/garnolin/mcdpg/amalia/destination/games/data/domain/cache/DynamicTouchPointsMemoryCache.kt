/*
 * Holds at most one DynamicTouchPoints value in memory, null until a caller assigns one.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints

public class DynamicTouchPointsMemoryCache {
    public var dynamicTouchPoints: DynamicTouchPoints? = null
}
