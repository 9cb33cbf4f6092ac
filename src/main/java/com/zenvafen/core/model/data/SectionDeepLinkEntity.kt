/*
 * Moshi model with a nullable title and key, read and written by a generated adapter.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionDeepLinkEntity(
	val title: String?,
	val key: String?
)
