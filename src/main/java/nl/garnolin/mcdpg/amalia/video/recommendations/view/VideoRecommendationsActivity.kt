/*
 * Opens a full-screen Compose screen of video recommendations for one production, configured
 * through Intent extras. Callers build the Intent with createIntent, which writes extras under the
 * same key constants that the delegated properties read back. onCreate nests device, theme and
 * feature providers around the content, taking the feature provider and theme from the injected
 * module. The content reports back through two callbacks: closing finishes the activity, and
 * events go to onEvent, which starts a new activity for each share request.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.common.compose.system.AmaliaStatusBarAppearance
import nl.garnolin.mcdpg.amalia.common.compose.system.AmaliaStatusBarTheme
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.video.recommendations.AmaliaVideoRecommendationsModule
import nl.garnolin.mcdpg.amalia.video.recommendations.view.local.VideoRecommendationsFeatureProvider
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.VideoRecommendationsTheme
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.getThemeColors
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.getThemeTypography
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoActivity
import org.koin.android.ext.android.inject

class VideoRecommendationsActivity : AppCompatActivity(), AmaliaKoinComponent, MCDPGVideoActivity {

    /**
     * Each key is used both when writing the extra in createIntent and when reading it through
     * args, so renaming one side alone breaks the link between them.
     */
    companion object {
        private const val ARG_USER_ID = "userId"
        private const val ARG_PRODUCTION_ID = "productionId"
        private const val ARG_AD_PROPERTIES = "adProperties"
        private const val ARG_AUTOPLAY_ENABLED = "autoplayEnabled"

        /**
         * userId may be null and is still written as an extra, so the userId property is typed
         * nullable; autoplay defaults to true when the caller omits it.
         */
        fun createIntent(
            context: Context,
            productionId: String,
            adProperties: MCDPGAdTrackingProperties,
            userId: String? = null,
            autoplayEnabled: Boolean = true
        ) =
            Intent(context, VideoRecommendationsActivity::class.java).apply {
                putExtra(ARG_USER_ID, userId)
                putExtra(ARG_PRODUCTION_ID, productionId)
                putExtra(ARG_AD_PROPERTIES, adProperties)
                putExtra(ARG_AUTOPLAY_ENABLED, autoplayEnabled)
                // Tells the system to skip the transition animation when this activity is started
                // from the returned Intent.
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
    }

    /**
     * Resolved lazily through Koin on first access, which happens during composition in onCreate.
     */
    private val module: AmaliaVideoRecommendationsModule by inject()
    private val userId: String? by args(ARG_USER_ID)
    private val productionId: String by args(ARG_PRODUCTION_ID)
    private val adProperties: MCDPGAdTrackingProperties by args(ARG_AD_PROPERTIES)
    /**
     * Read back from the Intent under the keys written by createIntent.
     */
    private val autoplayEnabled: Boolean by args(ARG_AUTOPLAY_ENABLED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars, which is why the snackbar below adds
        // navigation bar padding itself.
        enableEdgeToEdge()
        setContent {
            // Read once at the top of the composition and given to the SnackbarHost below.
            val snackBarHostState = LocalAmaliaSnackbarHostState.current
            AmaliaStatusBarAppearance(lightMode = AmaliaStatusBarTheme.LIGHT, darkMode = AmaliaStatusBarTheme.LIGHT)
            AmaliaDeviceInfoProvider {
                AmaliaThemeProvider {
                    // Wraps everything beneath it so the recommendations UI can reach the module's
                    // feature provider through this provider.
                    VideoRecommendationsFeatureProvider(featureProvider = module.featureProvider) {
                        // Colors and typography are both derived from the same module theme, so
                        // they stay consistent with each other.
                        VideoRecommendationsTheme(
                            colors = getThemeColors(module.theme),
                            typography = getThemeTypography(module.theme)
                        ) {
                            // Children of a Box stack in order, so the SnackbarHost, declared
                            // second, is drawn over the recommendations content.
                            Box(modifier = Modifier.fillMaxSize()) {
                                VideoRecommendationsContent(
                                    userId = userId,
                                    productionId = productionId,
                                    autoplayEnabled = autoplayEnabled,
                                    adProperties = adProperties,
                                    onClose = ::finish,
                                    onEvent = ::onEvent
                                )
                                // Bottom-centred, with 10 dp padding applied before the navigation
                                // bar inset, so a snackbar clears the system navigation bar.
                                SnackbarHost(
                                    hostState = snackBarHostState,
                                    modifier = Modifier
                                        .align(Alignment.BottomCenter)
                                        .padding(10.dp)
                                        .navigationBarsPadding()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The when has a single branch; a share event is turned into an Intent through toIntent and
     * started from this activity.
     */
    private fun onEvent(event: VideoRecommendationsEvent) {
        when (event) {
            is VideoRecommendationsEvent.ShareRecommendation ->
                startActivity(event.shareInfo.toIntent(this))
        }
    }
}
