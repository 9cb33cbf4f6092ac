/*
 * Holds one template returned by the API: its id, its position, an optional HTML or JSON body and
 * a scroll flag. Moshi builds it from JSON, and Parcelize lets it travel in Android Bundles.
 */
package com.pellatix.temptationsdk.data.api

import android.os.Parcelable
import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TemplateApiResponse(

    @Json(name = "id")
    val id: String,
    @Json(name = "position")
    val position: Position,
    @Json(name = "html")
    val html: String?,
    @Json(name = "json")
    val json: String?,
    @Json(name = "scrollable")
    val scrollable: Boolean

) : Parcelable
