/*
 * Detaches a view from a ViewGroup parent, otherwise doing nothing.
 */
package nl.garnolin.mcdpg.amalia.common.view.ext

import android.view.View
import android.view.ViewGroup

fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
