/*
 * Holds one stored composable lambda that renders MiniplayerContent with fixed sample values and
 * no-op click handlers.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable

object ComposableSingletonsMiniplayerContentKt {
  /**
   * Uses speed "1" with speed inactive, a long repeated title, playing and not loading, and an
   * empty image.
   */
  internal val lambda_1: @Composable () -> Unit = {
    MiniplayerContent(
        "1",
        false,
        MiniplayerMockData.progress,
        "Racing Radio Racing Radio Racing Radio Racing Radio Racing Radio",
        true,
        false,
        "",
        {},
        {},
        {},
        {},
    )
  }
}
