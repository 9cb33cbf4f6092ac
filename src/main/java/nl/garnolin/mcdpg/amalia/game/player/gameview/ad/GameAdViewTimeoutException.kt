/*
 * Timeout error carrying its limit; for example, 5000 gives "GameAdView timeout after: 5000ms".
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

data class GameAdViewTimeoutException(
    val timeoutInMillis: Long
) : IllegalStateException("GameAdView timeout after: ${timeoutInMillis}ms")
