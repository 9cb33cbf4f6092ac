/*
 * Moshi model for a templates reply: reduced flag, tracking, template array and auth string.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TemplatesResponse(
    val reduced: Boolean,
    val tracking: Tracking,
    val templates: Array<Template>,
    val auth: String,
)
