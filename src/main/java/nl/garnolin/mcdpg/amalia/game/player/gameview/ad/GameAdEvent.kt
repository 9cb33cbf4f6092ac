/*
 * Ad lifecycle events that the view model emits and GameAd forwards to its caller.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

internal sealed interface GameAdEvent {
    data object Loading : GameAdEvent
    data object AdLoaded : GameAdEvent
    data object AdStarted : GameAdEvent
    data object Completed : GameAdEvent
    /**
     * An Error has either no detail or the thrown cause.
     */
    sealed interface Error : GameAdEvent {
        data object Generic : Error
        data class Exception(val exception: Throwable) : Error
    }
}
