/*
 * Groups game failures into one sealed hierarchy: a rejected ad reward, or a throwable wrapped
 * from the web view or ad view.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

internal sealed class AmaliaGameException : Exception() {

    sealed class GameException : AmaliaGameException() {

        object AdRewardRejected : GameException()
    }

    data class GameWebViewError(val throwable: Throwable) : AmaliaGameException()

    data class GameAdViewError(val throwable: Throwable) : AmaliaGameException()
}
