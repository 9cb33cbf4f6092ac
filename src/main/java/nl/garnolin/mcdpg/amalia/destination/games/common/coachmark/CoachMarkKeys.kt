/*
 * Holds the string key for the game-push subscription coach mark.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.coachmark

internal object CoachMarkKeys {
    const val SUBSCRIBE_GAME_PUSH = "subscribe_game_push"
}
