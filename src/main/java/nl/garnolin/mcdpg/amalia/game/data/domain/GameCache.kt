/*
 * In-memory store of games by id. Setting a game whose id is already stored replaces the old one,
 * and nothing is ever removed.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame

class GameCache {

    private val games = mutableMapOf<String, AmaliaGame>()

    fun get(id: String): AmaliaGame? = games[id]

    fun set(game: AmaliaGame) {
        games[game.id] = game
    }
}
