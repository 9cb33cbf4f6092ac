/*
 * Renders a clickout as a themed action button labeled with its title, which opens the clickout's
 * URL in a browser when tapped. A tap runs openClickout, which parses the URL, launches the
 * browser, reports the click to the controller and then pauses playback.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview

@Composable
internal fun VideoClickOut(
    clickout: AmaliaVideoClickout,
    controller: VideoController,
    modifier: Modifier = Modifier
) {
    // The context is captured during composition because the click lambda runs later, outside
    // composition, and needs it to start the browser.
    val context = LocalContext.current
    VideoActionButton(
        onClick = {
            openClickout(context, controller, clickout)
        },
        modifier = modifier
    ) {
        Text(text = clickout.title)
    }
}

@DevicePreviews
@Composable
fun PreviewVideoClickOut() {
    VideoPreview {
        VideoClickOut(
            clickout = AmaliaVideoClickout(
                url = "https://news.example/nl",
                title = "News",
                timeOffsetMs = 0
            ),
            controller = previewVideoController
        )
    }
}

/**
 * If the URL fails to parse, the call returns early. No browser opens, no interaction is reported
 * and playback keeps running.
 */
private fun openClickout(context: Context, controller: VideoController, clickout: AmaliaVideoClickout) {
    val uri = clickout.url.toUriOrNull() ?: return
    BrowserIntentRouter().openBrowser(context, uri.toString())
    // The click is reported and playback paused only after the browser launch call returns. If
    // that call throws, neither step runs.
    controller.notifyInteraction(AmaliaVideoPlayerInteraction.ClickoutClicked(clickout))
    controller.pause()
}
