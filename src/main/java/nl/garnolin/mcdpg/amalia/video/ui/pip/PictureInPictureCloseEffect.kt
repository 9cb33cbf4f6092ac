/*
 * Calls onClosePipMode when the activity leaves picture-in-picture while its lifecycle is only
 * CREATED. At that point the activity is stopped but not destroyed.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.util.platform.ext.requireComponentActivity

@Composable
internal fun PictureInPictureCloseEffect(onClosePipMode: () -> Unit = {}) {
    // Keeps the listener, added once per activity, calling the newest callback.
    val onClosePipModeCallback by rememberUpdatedState(onClosePipMode)

    val activity = LocalContext.current.requireComponentActivity()
    DisposableEffect(activity) {
        val listener = Consumer<PictureInPictureModeChangedInfo> {
            // Leaving picture-in-picture in any other lifecycle state, such as STARTED or RESUMED,
            // is ignored.
            if (!it.isInPictureInPictureMode && activity.lifecycle.currentState == Lifecycle.State.CREATED) {
                onClosePipModeCallback()
            }
        }
        activity.addOnPictureInPictureModeChangedListener(listener)
        onDispose {
            // Removing the listener on dispose keeps a stale callback from firing after the
            // composable leaves.
            activity.removeOnPictureInPictureModeChangedListener(listener)
        }
    }
}
