/*
 * One author entry: required name and initials, and an optional image URL.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublishInfoAuthor(
    val name: String,
    val initials: String,
    val imageUrl: String?
)
