/*
 * Holds an app-wide signal stream: emitEvent posts a Unit that every current collector of events
 * receives.
 */
package app.main

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object PodcastEvents {
  /**
   * With no replay and one buffered slot that drops the oldest value, tryEmit always succeeds, and
   * late subscribers miss earlier events.
   */
  private val mutableEvents = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

  fun emitEvent() {
    mutableEvents.tryEmit(Unit)
  }
}
