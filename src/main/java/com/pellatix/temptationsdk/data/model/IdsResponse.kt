/*
 * Holds an array of string ids read from a JSON ids field.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IdsResponse(
    val ids: Array<String>
)
