/*
 * Keeps one shared composable lambda that draws MiniplayerControls with fixed sample arguments
 * inside a black box.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerMockData

/**
 * As an object, its lambda is built once and the same instance is reused by every reader.
 */
internal object ComposableSingletonsMiniplayerControlsKt {
    val lambda1: @Composable () -> Unit = {
        Box(Modifier.background(Color.Black)) {
            // The three trailing empty lambdas make every callback passed here a no-op.
            MiniplayerControls("1", false, MiniplayerMockData.progress, "Racing Radio Racing Radio Racing Radio Racing Radio Racing Radio", true, false, "", {}, {}, {})
        }
    }
}
