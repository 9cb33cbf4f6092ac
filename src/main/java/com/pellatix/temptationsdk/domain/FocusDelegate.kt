package com.pellatix.temptationsdk.domain

import android.view.View

/**
 * Lets a view ask its paywall container to take or release focus.
 */
interface FocusDelegate {
    /**
     * Called by views that request an update to the focus of the PayWall.
     * @param view View that needs change in focus
     * @param focused false will release focus, true will acquire focus
     */
    fun onFocusUpdate(view: View, focused: Boolean)
}
