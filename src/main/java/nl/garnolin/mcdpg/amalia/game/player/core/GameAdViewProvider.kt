/*
 * Supplies the views an ad player needs: a surface for video and a group returned as ad view
 * group.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.media3.common.AdViewProvider

internal interface GameAdViewProvider : AdViewProvider {
    val surfaceView: SurfaceView
    val adContainer: ViewGroup

    override fun getAdViewGroup(): ViewGroup
}
