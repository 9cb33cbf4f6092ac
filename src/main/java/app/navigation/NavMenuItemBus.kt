/*
 * Passes nav menu item bundles from posters to a collector through a buffered channel.
 * receiveAsFlow hands each bundle to only one collector, even if several collect at once.
 */
package app.navigation

import app.navbar.NavMenuItemBundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object NavMenuItemBus {
  private val navMenuItemChannel = Channel<NavMenuItemBundle>(capacity = Channel.BUFFERED)
  val navMenuItemFlow: Flow<NavMenuItemBundle> = navMenuItemChannel.receiveAsFlow()

  fun postNavMenuItem(navMenuItemBundle: NavMenuItemBundle) {
    // Does not suspend the caller. A bundle posted while the buffer is full is dropped without
    // error.
    navMenuItemChannel.trySend(navMenuItemBundle)
  }
}
