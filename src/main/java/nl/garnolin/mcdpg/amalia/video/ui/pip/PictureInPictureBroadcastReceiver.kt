/*
 * Listens for play and pause control broadcasts for the picture-in-picture window while this
 * composable is in composition. Each broadcast calls the newest playback callback, then hands the
 * state holder a copy of the data with the new playing flag. The receiver is registered when the
 * effect starts and unregistered when it is disposed or the context changes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

internal const val ACTION_BROADCAST_CONTROL = "broadcast_control"
internal const val EXTRA_CONTROL_TYPE = "control_type"
internal const val EXTRA_CONTROL_PLAY = 1
internal const val EXTRA_CONTROL_PAUSE = 2
internal const val REQUEST_PLAY = 5
internal const val REQUEST_PAUSE = 6

@Composable
internal fun PictureInPictureBroadcastReceiver(data: AmaliaPictureInPictureData, state: AmaliaPictureInPictureState, onPlay: () -> Unit, onPause: () -> Unit) {
    val context = LocalContext.current

    // rememberUpdatedState lets the receiver, created once per context, call the latest onPlay and
    // onPause without being registered again.
    val playCallback by rememberUpdatedState(onPlay)
    val pauseCallback by rememberUpdatedState(onPause)

    DisposableEffect(context) {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(receivedContext: Context?, intent: Intent?) {
                if (intent == null || intent.action != ACTION_BROADCAST_CONTROL) return

                // A missing extra reads as 0, which matches neither case, so the broadcast is
                // ignored.
                when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                    EXTRA_CONTROL_PLAY -> {
                        playCallback()
                        // Uses the data captured when the effect started, copied with isPlaying
                        // set to true.
                        updatePictureInPicture(state, data, true)
                    }
                    EXTRA_CONTROL_PAUSE -> {
                        pauseCallback()
                        updatePictureInPicture(state, data, false)
                    }
                }
            }
        }

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and ContextCompat applies
        // that flag across API levels.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            IntentFilter(ACTION_BROADCAST_CONTROL),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        onDispose {
            // Must unregister on the same context it was registered on, or the receiver outlives
            // the composition.
            context.unregisterReceiver(broadcastReceiver)
        }
    }
}

private fun updatePictureInPicture(
    state: AmaliaPictureInPictureState,
    data: AmaliaPictureInPictureData,
    isPlaying: Boolean
) = state.updatePipMode(data.copy(isPlaying = isPlaying))
