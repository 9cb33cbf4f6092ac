/*
 * Finds who should close an overlay: the parent fragment if it is a listener, otherwise the
 * hosting context, else null.
 */
package nl.garnolin.mcdpg.amalia.overlay.ext

import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayCloseListener

internal fun Fragment.findOverlayCloseListener(): AmaliaOverlayCloseListener? {
    return parentFragment as? AmaliaOverlayCloseListener
        ?: (context as? AmaliaOverlayCloseListener)
}
