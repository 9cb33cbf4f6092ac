/*
 * Shows a video player in its own fullscreen activity. newIntent stores the config, playable and
 * player key as intent extras, and the args delegates read them back under the same keys, so the
 * constants must match in both places. onCreate hides the system UI, keeps the screen on and may
 * lock the orientation to landscape. It then renders VideoFullscreenContent inside device-info,
 * theme and skin providers. When the content's exit callback fires, the injected manager is told
 * which player left fullscreen before the activity finishes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.ui.theme.VideoThemeProvider
import org.koin.android.ext.android.inject

public class VideoFullscreenActivity :
    ComponentActivity(),
    AmaliaKoinComponent {
    private val activityManager: VideoFullscreenActivityManager by inject()
    private val systemUiManager: SystemUiVisibilityManager by inject()
    /**
     * Read from the extras stored by newIntent under the matching ARG_ keys.
     */
    private val config: AmaliaVideoConfig by args(ARG_CONFIG)
    private val playable: AmaliaVideoPlayable by args(ARG_PLAYABLE)
    private val playerKey: MCDPGVideoPlayerKey by args(ARG_PLAYER_KEY)

    /**
     * Passed to the content as onExitFullscreen. The manager is notified first, so the player
     * identified by playerKey hears of the exit before the task is removed, and the result is
     * RESULT_OK on every exit.
     */
    internal fun exitActivity() {
        activityManager.notifyFullscreenExit(playerKey)
        setResult(RESULT_OK)
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        systemUiManager.hide(activity = this)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Without auto-rotate the device would stay in portrait, so force landscape
        if (!isAutoRotateEnabled(this)) {
            // Sensor landscape still lets the device flip between the two landscape orientations.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        setContent {
            AmaliaDeviceInfoProvider {
                VideoThemeProvider {
                    VideoPlayerSkinProvider(playable = playable) {
                        VideoFullscreenContent(
                            config = config,
                            playable = playable,
                            playerKey = playerKey,
                            onExitFullscreen = ::exitActivity,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Undoes the keep-screen-on flag that onCreate added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    private fun isAutoRotateEnabled(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    companion object {
        private const val ARG_CONFIG = "config"
        private const val ARG_PLAYABLE = "playable"
        private const val ARG_PLAYER_KEY = "playerKey"

        /**
         * Builds the launch intent whose extras supply the three args delegates above.
         */
        fun newIntent(
            context: Context,
            config: AmaliaVideoConfig,
            playable: AmaliaVideoPlayable,
            playerKey: MCDPGVideoPlayerKey,
        ): Intent {
            return Intent(context, VideoFullscreenActivity::class.java).apply {
                putExtra(ARG_CONFIG, config)
                putExtra(ARG_PLAYABLE, playable)
                putExtra(ARG_PLAYER_KEY, playerKey)
            }
        }
    }
}
