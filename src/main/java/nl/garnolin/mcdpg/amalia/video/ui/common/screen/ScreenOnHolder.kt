/*
 * Keeps the window's keep-screen-on flag set while at least one video is registered for a context.
 * It tracks video ids per context hash code, sets the flag on every add, and clears it once the
 * last id for that context is removed.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.screen

import android.content.Context
import android.view.WindowManager
import java.util.concurrent.ConcurrentHashMap
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoMediaId
import nl.garnolin.mcdpg.amalia.util.platform.ext.activity

internal class ScreenOnHolder {

    /**
     * Maps a context's hash code to the ids holding the screen on; remove drops an entry once its
     * set empties.
     */
    private val videos = ConcurrentHashMap<Int, MutableSet<AmaliaVideoMediaId>>()

    fun add(context: Context, videoId: AmaliaVideoMediaId) {
        val key = context.hashCode()
        val videos = videos.getOrPut(key) { mutableSetOf() }

        // As a set, adding the same id twice counts once, so a single remove releases it.
        videos += videoId
        setScreenOn(context)
    }

    fun remove(context: Context, videoId: AmaliaVideoMediaId) {
        val key = context.hashCode()
        val videos = videos[key]

        videos?.remove(videoId)
        // Also true when the context was never added, so an unmatched remove still clears the
        // flag.
        if (videos == null || videos.isEmpty()) {
            this.videos.remove(key)
            clearScreenOn(context)
        }
    }

    private fun setScreenOn(context: Context) {
        val activity = context.activity()

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun clearScreenOn(context: Context) {
        val activity = context.activity()

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
