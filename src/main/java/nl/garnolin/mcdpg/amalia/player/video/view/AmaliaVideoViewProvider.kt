/*
 * Defines a video view for playback that extends Media3's AdViewProvider, exposing a holder, a
 * render surface and an ad container, and accepting video size updates.
 */
package nl.garnolin.mcdpg.amalia.player.video.view

import androidx.media3.common.AdViewProvider
import androidx.media3.common.VideoSize

import android.view.SurfaceView
import android.view.ViewGroup

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder

interface AmaliaVideoViewProvider : AdViewProvider {
    val viewHolder: AmaliaVideoViewHolder
    val adContainer: ViewGroup
    override fun getAdViewGroup(): ViewGroup
    val surfaceView: SurfaceView

    fun updateVideoSize(size: VideoSize)
}
