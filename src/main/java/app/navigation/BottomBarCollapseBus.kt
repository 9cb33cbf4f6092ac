/*
 * Relays bottom-bar collapse requests from any caller to a collector through a buffered channel,
 * so a request can be sent before anyone collects.
 */
package app.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object BottomBarCollapseBus {
  private val collapseChannel = Channel<Boolean>(capacity = Channel.BUFFERED)
  val collapseFlow: Flow<Boolean> = collapseChannel.receiveAsFlow()

  fun sendCollapse() {
    // trySend never suspends, and its result is ignored, so a request is dropped silently if the
    // buffer is full or the channel is closed.
    collapseChannel.trySend(true)
  }
}
