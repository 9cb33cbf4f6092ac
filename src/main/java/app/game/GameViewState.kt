/*
 * Holds the screen state for a game, defaulting to an empty Game.
 */
package app.game

import com.dallania.module.network.model.Game

data class GameViewState(
    val game: Game = Game(),
)
