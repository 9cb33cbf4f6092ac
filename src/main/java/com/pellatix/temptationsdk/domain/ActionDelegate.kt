package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.Action

/**
 * Implemented by the host app to receive user actions from a paywall.
 */
interface ActionDelegate {
    /**
     * Delivering Action events such how a user interacted with the PayWall
     */
    fun onActionEvent(action: Action)
}
