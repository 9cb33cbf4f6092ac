package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * Ad container events
 */
sealed interface GameAdContainerEvent {
  /**
   * Ad playback has started.
   */
  object AdStarted : GameAdContainerEvent

  /**
   * Ad playback has completed.
   */
  object Completed : GameAdContainerEvent

  /**
   * Represents an error event in the ad container.
   */
  sealed interface Error : GameAdContainerEvent {
    /**
     * Represents a generic error without detailed information.
     */
    object Generic : Error

    /**
     * Represents an exception error event in the ad container.
     */
    data class Exception(
      val exception: Throwable,
    ) : Error
  }
}
