/*
 * Finds a back-press dispatcher owner for a fragment, preferring its parent fragment and falling
 * back to its context, else null.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment

public fun Fragment.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    val parentOwner = parentFragment as? OnBackPressedDispatcherOwner
    return parentOwner ?: context as? OnBackPressedDispatcherOwner
}
