/*
 * Shows an IMA-managed video ad in Compose and plays or pauses it as it moves in and out of view.
 * On composition, if videoState has no manager yet, one is created, initialized and stored there,
 * so later recompositions reuse it. The manager's view is embedded through AndroidView only while
 * videoState.imaManagerShown is true. Every layout pass checks whether the view is on screen, and
 * only a change in visibility triggers play or pause and updates videoState.visible.
 */
package ad.banner.viewmodel

import ads.device.AdListener
import ads.video.ImaManager
import ads.video.VideoState
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class VideoViewModel(
    private val nativeAdModel: NativeAdModel.Video,
    private val adResponseListener: AdListener,
    private var videoState: VideoState,
    private var adTag: String?,
    private var autoPlay: Boolean,
    private var muted: Boolean,
    private val lifecycle: Lifecycle
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val context = LocalContext.current
        // initialize() runs before the manager is stored in videoState.
        if (videoState.manager.value == null) {
            val imaManager =
                ImaManager.create(
                    context,
                    adResponseListener,
                    videoState,
                    adTag,
                    autoPlay,
                    muted,
                    lifecycle
                )
            imaManager.initialize()

            videoState.manager.value = imaManager
        }
        // This cannot be null here, because the branch above fills it whenever it was empty.
        val manager = videoState.manager.value!!
        ImaManagerView(content = manager)
    }

    @Composable
    fun ImaManagerView(content: ImaManager) {
        // The delegated read makes this composable recompose when imaManagerShown changes.
        val imaManagerShown by remember { videoState.imaManagerShown }
        if (!imaManagerShown) return

        AndroidView(
            factory = { content },
            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                val isVisible = layoutCoordinates.isVisibleOnScreen(content)
                // Comparing with the stored flag stops repeated layout passes from calling play or
                // pause again while visibility stays the same.
                if (videoState.visible.value != isVisible) {
                    if (isVisible) {
                        content.play()
                    } else {
                        content.pause()
                    }
                    videoState.visible.value = isVisible
                }
            },
            onReset = { },
            onRelease = {
                content.pause()
                videoState.visible.value = false
            }
        )
    }

    /**
     * Only vertical overlap is checked; bounds from 100 to 300 against a frame from 0 to 80 give
     * 100 < 80, which is false, so they do not overlap.
     */
    private fun androidx.compose.ui.geometry.Rect.isOverlapping(rect: Rect): Boolean =
        top < rect.bottom && rect.top < bottom

    /**
     * The view counts as visible only when the coordinates are attached, the view has a visible
     * global rect, and its window bounds overlap the window's visible display frame vertically.
     */
    private fun LayoutCoordinates.isVisibleOnScreen(view: View): Boolean {
        if (!isAttached) return false
        if (!view.getGlobalVisibleRect(Rect())) return false

        val displayFrame = Rect()
        view.getWindowVisibleDisplayFrame(displayFrame)
        return boundsInWindow().isOverlapping(displayFrame)
    }
}
