/*
 * Pairs a version string with an Appearance; both must be present.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(
    var version: String,
    var appearance: Appearance
)
