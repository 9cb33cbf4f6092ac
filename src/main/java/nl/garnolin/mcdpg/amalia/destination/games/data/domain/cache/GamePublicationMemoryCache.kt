/*
 * Keeps GamePublication objects in a mutable map keyed by publicationId, and get returns null for
 * an id never put.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication

internal class GamePublicationMemoryCache {
    private val publications = mutableMapOf<String, GamePublication>()

    fun get(id: String): GamePublication? {
        return publications[id]
    }

    /**
     * Putting a publication whose publicationId is already stored replaces the earlier entry.
     */
    fun put(publication: GamePublication) {
        publications[publication.publicationId] = publication
    }
}
