/*
 * Moshi model of an error reply: a numeric status code plus a message.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ResolveResponseError(
    val statusCode: Int,
    val message: String
)
