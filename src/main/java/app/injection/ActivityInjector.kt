/*
 * Startup plumbing with two parts. The first injects the privacy consent activity directly through
 * its component. The second is a one-way gate that holds back an activity's drawing: open() sets
 * the gate, and attach() installs a pre-draw listener that blocks frames until then.
 */
package app.injection

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import onboarding.PrivacyConsentComponent

/**
 * Injects activities from their activity component ahead of their Hilt base, and holds the gate
 * that screens wait on until the startup run by the privacy screen is ready.
 */
object ActivityInjector {

    /**
     * Sets the privacy screen's injected fields at once, so they are there before its onCreate
     * body runs.
     */
    fun inject(activity: PrivacyConsentTCF2Activity) {
        (activity.generatedComponent() as PrivacyConsentComponent).inject(activity)
    }

    /**
     * Opened when the startup reported ready; an attached activity draws its first frame only
     * once the gate is open.
     */
    object StartupReadinessGateHolder {
        @Volatile
        var isOpen = false
            /**
             * Only open() writes it, and nothing shown sets it back to false.
             */
            private set

        fun open() {
            isOpen = true
        }

        fun attach(activity: Activity) {
            // An open gate needs no listener, so attaching after open() does nothing.
            if (isOpen) return
            // The listener hangs on the window's content view, so it covers everything the
            // activity draws.
            val content = activity.findViewById<View>(android.R.id.content)
            content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // Returning false cancels the frame. Once the gate is open, the listener removes
                // itself and lets that frame through.
                override fun onPreDraw(): Boolean {
                    if (isOpen) content.viewTreeObserver.removeOnPreDrawListener(this)
                    return isOpen
                }
            })
        }
    }
}
