/*
 * Lets Moshi read tracking JSON straight into a TrackingAnalyticsEvent by first parsing it as
 * Tracking and renaming its fields.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Tracking
import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEvent
import com.squareup.moshi.FromJson

internal class TrackingJsonAdapter {

    /**
     * Each absent optional field becomes the four-letter text "null" rather than a Kotlin null, so
     * the event's fields set here always hold a string; id is passed through unchanged.
     */
    @FromJson
    fun fromJson(tracking: Tracking): TrackingAnalyticsEvent =
        TrackingAnalyticsEvent(
            tmTrackingId = tracking.id,
            meteringCount = tracking.meteringCount ?: "null",
            ruleReference = tracking.ruleReference ?: "null",
            contentAccessCategory = tracking.contentAccessCategory ?: "null",
            contentAccessCategoryRule = tracking.contentAccessCategoryRule ?: "null",
            userAccessCategory = tracking.userAccessCategory ?: "null",
            userAccessCategoryRule = tracking.userAccessCategoryRule ?: "null",
            templateRuleSetAbTestId = tracking.abTestReference ?: "null",
            templateRuleSetAbTestVariant = tracking.abTestVariant ?: "null",
            templateRuleSetAbTestName = tracking.abTestName ?: "null",
        )

}
