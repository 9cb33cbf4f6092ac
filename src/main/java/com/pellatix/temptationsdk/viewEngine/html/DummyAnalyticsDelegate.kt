/*
 * An AnalyticsDelegate whose handler discards every analytics event batch it receives.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

internal class DummyAnalyticsDelegate : AnalyticsDelegate {
    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {}
}
