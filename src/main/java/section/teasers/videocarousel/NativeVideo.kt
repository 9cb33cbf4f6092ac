/*
 * Embeds a video player for one production id at full width and a 16:9 shape, using the caller's
 * playback options and a new ad tracking provider.
 */
package section.teasers.videocarousel

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.main.AdTrackingProvider
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoEmbed
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId

@Composable
fun NativeVideo(productionId: String, playbackOptions: MCDPGVideoPlaybackOptions) {
        val key = rememberMCDPGPlayerKey()
        val mcdpgPlayerSessionId = rememberMCDPGPlayerSessionId()
        // Height follows from width: fillMaxWidth and then aspectRatio(16/9) makes a 360 dp wide
        // player 202.5 dp tall. A new AdTrackingProvider is built each time this function runs.
        MCDPGVideoEmbed(
                productionId = productionId,
                adProperties = AdTrackingProvider(),
                playerKey = key,
                playerSessionId = mcdpgPlayerSessionId,
                modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
                options = playbackOptions,
        )
}
