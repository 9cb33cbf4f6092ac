/*
 * Holds tracking fields decoded by Moshi from snake_case JSON keys and lets them travel between
 * Android components as a Parcel. The parcel stores only the ten strings, in position order, so
 * writeToParcel and CREATOR.createFromParcel must list the fields in the same sequence. toString
 * serializes the object back through Moshi to produce readable output.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class Tracking(
    val id: String,
    @Json(name = "metering_count") val meteringCount: String? = "0",
    @Json(name = "rule_reference") val ruleReference: String? = null,
    @Json(name = "content_access_category") val contentAccessCategory: String? = null,
    @Json(name = "content_access_category_rule") val contentAccessCategoryRule: String? = null,
    @Json(name = "user_access_category") val userAccessCategory: String? = null,
    @Json(name = "user_access_category_rule") val userAccessCategoryRule: String? = null,
    @Json(name = "abtest_reference") val abTestReference: String? = null,
    @Json(name = "abtest_name") val abTestName: String? = null,
    @Json(name = "abtest_variant") val abTestVariant: String? = null,
) : Parcelable {

    // JSON form with a line break after each comma and brace
    override fun toString(): String {
        // A new Moshi instance and adapter are built on every call.
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(Tracking::class.java)
        val json = jsonAdapter.toJson(this)

        // Every comma and brace is replaced, including those inside string values, so a
        // ruleReference of "a,b" is also split across two lines.
        return json.replace(",", ",\n")
            .replace("{", "{\n")
            .replace("}", "\n}")
    }

    /**
     * Nullable fields are written as null strings and come back as null from readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(meteringCount)
        parcel.writeString(ruleReference)
        parcel.writeString(contentAccessCategory)
        parcel.writeString(contentAccessCategoryRule)
        parcel.writeString(userAccessCategory)
        parcel.writeString(userAccessCategoryRule)
        parcel.writeString(abTestReference)
        parcel.writeString(abTestName)
        parcel.writeString(abTestVariant)
    }

    /**
     * The parcel holds only strings and no file descriptors, so no special flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tracking> {
        override fun createFromParcel(parcel: Parcel): Tracking {
            // The first string must be non-null because id is non-nullable; otherwise the !!
            // throws a NullPointerException.
            return Tracking(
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

        override fun newArray(size: Int): Array<Tracking?> {
            return arrayOfNulls(size)
        }
    }
}
