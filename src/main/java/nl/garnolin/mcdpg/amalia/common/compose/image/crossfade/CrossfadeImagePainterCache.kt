/*
 * Tracks two painters: onCurrentLoaded records the newest one, and onNewestAnimatedIn promotes it
 * to fallback once its fade has finished.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image.crossfade

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter

/**
 * Keeps the last image that has fully faded in as [fallback], drawn beneath the image that is
 * fading in now, so a new image crossfades over the old one instead of over nothing.
 */
internal class CrossfadeImagePainterCache {

    /**
     * A plain field rather than state, since only onNewestAnimatedIn reads it; only changes to
     * fallback trigger recomposition.
     */
    private var current: Painter? = null

    var fallback: Painter? by mutableStateOf(null)
        private set

    fun onCurrentLoaded(painter: Painter) {
        current = painter
    }

    fun onNewestAnimatedIn() {
        fallback = current
    }
}
