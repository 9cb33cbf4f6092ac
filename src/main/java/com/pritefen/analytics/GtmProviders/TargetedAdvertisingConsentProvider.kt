/*
 * Answers a Tag Manager variable with PrivacyGateManager's "targetedAdvertising" tracking consent
 * as text.
 */
package com.pritefen.analytics.GtmProviders

import app.privacy.PrivacyGateManager
import com.google.android.gms.tagmanager.CustomVariableProvider
import androidx.annotation.Keep

@Keep
class TargetedAdvertisingConsentProvider : CustomVariableProvider {

    /**
     * The call arguments passed in map are ignored.
     */
    override fun getValue(map: Map<String?, Any?>): String {
        return PrivacyGateManager.getTrackingConsent("targetedAdvertising").toString()
    }
}
