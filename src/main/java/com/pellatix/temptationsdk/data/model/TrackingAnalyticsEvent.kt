/*
 * An analytics event that carries the same rule, access-category and A/B-test values as Tracking,
 * under different JSON keys, and can be passed through a Parcel. Moshi serializes it with a
 * generated adapter. Here the A/B fields are ordered id, variant, name. Tracking orders them
 * reference, name, variant, so code that copies one into the other should match fields by name and
 * not by position.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingAnalyticsEvent(
    @Json(name = "tm_tracking_id") val tmTrackingId: String,
    @Json(name = "metering_count") val meteringCount: String?,
    @Json(name = "rule_reference") val ruleReference: String?,
    @Json(name = "content_access_category") val contentAccessCategory: String?,
    @Json(name = "content_access_category_rule") val contentAccessCategoryRule: String?,
    @Json(name = "user_access_category") val userAccessCategory: String?,
    @Json(name = "user_access_category_rule") val userAccessCategoryRule: String?,
    @Json(name = "templateruleset_abtest_id") val templateRuleSetAbTestId: String?,
    @Json(name = "templateruleset_abtest_variant") val templateRuleSetAbTestVariant: String?,
    @Json(name = "templateruleset_abtest_name") val templateRuleSetAbTestName: String?,
) : Parcelable {
    /**
     * Only strings are written, so no file-descriptor flag is needed.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This replaces the data-class toString with the same format, written out by hand. A newly
     * added property will not appear here unless it is also added to this method.
     */
    override fun toString(): String {
        return "TrackingAnalyticsEvent(" +
                "tmTrackingId=$tmTrackingId, " +
                "meteringCount=$meteringCount, " +
                "ruleReference=$ruleReference, " +
                "contentAccessCategory=$contentAccessCategory, " +
                "contentAccessCategoryRule=$contentAccessCategoryRule, " +
                "userAccessCategory=$userAccessCategory, " +
                "userAccessCategoryRule=$userAccessCategoryRule, " +
                "templateRuleSetAbTestId=$templateRuleSetAbTestId, " +
                "templateRuleSetAbTestVariant=$templateRuleSetAbTestVariant, " +
                "templateRuleSetAbTestName=$templateRuleSetAbTestName)"
    }

    /**
     * The write order must match the argument order in createFromParcel, because readString
     * returns values strictly by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tmTrackingId)
        parcel.writeString(meteringCount)
        parcel.writeString(ruleReference)
        parcel.writeString(contentAccessCategory)
        parcel.writeString(contentAccessCategoryRule)
        parcel.writeString(userAccessCategory)
        parcel.writeString(userAccessCategoryRule)
        parcel.writeString(templateRuleSetAbTestId)
        parcel.writeString(templateRuleSetAbTestVariant)
        parcel.writeString(templateRuleSetAbTestName)
    }

    companion object CREATOR : Parcelable.Creator<TrackingAnalyticsEvent> {
        override fun createFromParcel(parcel: Parcel): TrackingAnalyticsEvent {
            // A null first string makes the !! throw a NullPointerException, since tmTrackingId
            // cannot be null.
            return TrackingAnalyticsEvent(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the given size with every slot null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<TrackingAnalyticsEvent?> {
            return arrayOfNulls(size)
        }
    }
}
