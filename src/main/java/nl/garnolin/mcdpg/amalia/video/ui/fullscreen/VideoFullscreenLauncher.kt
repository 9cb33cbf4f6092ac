package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey

/**
 * Returns a video fullscreen launcher for the given [playerKey].
 * @param playerKey The key that is linked to the video player
 * @param onResult A lambda function that's called after returning from fullscreen
 */
@Composable
fun rememberVideoFullscreenLauncher(
    playerKey: MCDPGVideoPlayerKey,
    onResult: () -> Unit
): ManagedActivityResultLauncher<VideoFullscreenArguments, Unit> {
    val scope = rememberCoroutineScope()

    // Below API 33, listen for the fullscreen exit instead of relying on the activity result.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // Keyed on the coroutine scope, so the listener is registered once per composition and
        // removed when it leaves.
        DisposableEffect(scope) {
            val activityManager = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
                .get<VideoFullscreenActivityManager>()
            activityManager.setOnExitListener(playerKey) {
                // Launched in the composable's scope, so the callback is dropped if the caller
                // leaves composition during the delay.
                scope.launch {
                    // Short delay before notifying the caller.
                    delay(100)
                    onResult()
                }
            }
            onDispose {
                activityManager.removeOnExitListener(playerKey)
            }
        }
    }

    // The contract carries no result data; createIntent only forwards the arguments, and
    // parseResult ignores the result code.
    val contract = object : ActivityResultContract<VideoFullscreenArguments, Unit>() {
        override fun createIntent(
            context: Context,
            input: VideoFullscreenArguments
        ): Intent {
            return VideoFullscreenActivity.newIntent(
                context = context,
                config = input.config,
                playable = input.playable,
                playerKey = input.playerKey
            )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Unit = Unit
    }

    // Below API 33 this callback does nothing, so onResult fires only once per exit, through the
    // listener.
    return rememberLauncherForActivityResult(contract) { _ ->
        // From API 33 on, fullscreen exit is handled once the result is delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onResult()
        }
    }
}
