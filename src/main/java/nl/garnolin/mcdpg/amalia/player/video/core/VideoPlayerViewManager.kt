/*
 * Keeps the set of video view holders bound to one player and moves a shared ad view into
 * whichever provider is attached. The first provider's holder seeds the set. Attach points the
 * player's video at the new surface, reparents the ad view and re-inserts the holder. Detach and
 * dispose only shrink or clear this state.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.logging.logDebug

class VideoPlayerViewManager(
    viewProvider: AmaliaVideoViewProvider,
) {
    /**
     * A weak reference lets the ad view be collected, after which attach skips the move.
     */
    private var adViewGroupRef: WeakReference<ViewGroup> =
        WeakReference(viewProvider.adViewGroup)
    /**
     * The set keeps insertion order, which getActiveViewHolder depends on.
     */
    private val viewHolders = CopyOnWriteArraySet(setOf(viewProvider.viewHolder))

    init {
        logDebug("VideoPlayer", "Binding viewHolder: ${viewProvider.viewHolder}")
    }

    private fun moveTo(view: ViewGroup, newParent: ViewGroup) {
        (view.parent as? ViewGroup)?.removeView(view)
        // This drops anything else the new container held.
        newParent.removeAllViews()
        newParent.addView(view)
        newParent.forceLayoutChildren()
    }

    fun attach(exoPlayer: ExoPlayer, viewProvider: AmaliaVideoViewProvider) {
        exoPlayer.setVideoSurfaceView(viewProvider.surfaceView)
        viewProvider.updateVideoSize(exoPlayer.videoSize)
        adViewGroupRef.get()?.let { moveTo(it, viewProvider.adContainer) }
        // Removing then adding moves the holder to the end. For example, [A, B] after attaching A
        // becomes [B, A].
        viewHolders.remove(viewProvider.viewHolder)
        viewHolders.add(viewProvider.viewHolder)
        logDebug("VideoPlayer", "Binding viewHolder: ${viewProvider.viewHolder}")
    }

    fun detach(viewHolder: AmaliaVideoViewHolder) {
        viewHolders.remove(viewHolder)
        logDebug("VideoPlayer", "Unbinding viewHolder: $viewHolder")
    }

    fun dispose() {
        adViewGroupRef.clear()
        viewHolders.clear()
    }

    /**
     * Returns the earliest-inserted holder still present, or null when the set is empty.
     */
    fun getActiveViewHolder(): AmaliaVideoViewHolder? = viewHolders.firstOrNull()

    fun isEmpty(): Boolean = viewHolders.isEmpty()
}
