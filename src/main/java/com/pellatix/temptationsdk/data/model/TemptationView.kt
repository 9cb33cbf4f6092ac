package com.pellatix.temptationsdk.data.model

import android.content.Context
import android.view.View
import android.widget.GridLayout

import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate


/**
 * This is [TemptationView], a GridLayout container specific for Temptation views.
 * This view includes specific delegates for event acquisition
 *  - [actionDelegate]: for informing the user of action events
 *  - [analyticsDelegate]: to inform the user of analytics events
 *  - [focusDelegate] : for informing the user of focus updates
 */
class TemptationView(context: Context) : GridLayout(context) {

    /**
     * This section describes the external interface for TemptationView, the part that's accessible
     * by the SDK user
     */
    var actionDelegate: ActionDelegate? = null

    /**
     * Setting this also hands the delegate to the store-and-forward delegate, which passes events
     * on to it.
     */
    var analyticsDelegate: AnalyticsDelegate? = null
        set(value) {
            field = value
            storeAndForwardAnalyticsDelegate.outputAnalyticsDelegate = value
        }

    var focusDelegate: FocusDelegate? = null

    /**
     * This section describes the internal TemptationView's functionalities, where internal (and
     * not expose-worthy) components and delegates are included
     */
    internal var internalActionDelegate = object : ActionDelegate {
        override fun onActionEvent(action: Action) {
            // Events are dropped when no actionDelegate is set.
            actionDelegate?.onActionEvent(action)
        }
    }

    /**
     * Must be initialised before any analyticsDelegate assignment runs, because the setter calls
     * into it.
     */
    internal val storeAndForwardAnalyticsDelegate = StoreAndForwardAnalyticsDelegate()

    internal var internalAnalyticsDelegate = object : AnalyticsDelegate {
        override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
            // Analytics events always go through the store-and-forward delegate, never straight to
            // analyticsDelegate.
            storeAndForwardAnalyticsDelegate.onAnalyticsEvent(analyticsEvent)
        }
    }

    internal var internalFocusDelegate = object : FocusDelegate {
        override fun onFocusUpdate(view: View, focused: Boolean) {
            // Focus updates are dropped when no focusDelegate is set.
            focusDelegate?.onFocusUpdate(view, focused)
        }
    }
}
