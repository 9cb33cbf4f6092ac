/*
 * Answers a Tag Manager variable with PrivacyGateManager's "analytics" tracking consent as text.
 */
package com.pritefen.analytics.GtmProviders

import app.privacy.PrivacyGateManager
import com.google.android.gms.tagmanager.CustomVariableProvider
import androidx.annotation.Keep

@Keep
class AnalyticsConsentProvider : CustomVariableProvider {

    /**
     * The call arguments in map are ignored.
     */
    override fun getValue(map: Map<String?, Any?>): String {
        return PrivacyGateManager.getTrackingConsent("analytics").toString()
    }
}
