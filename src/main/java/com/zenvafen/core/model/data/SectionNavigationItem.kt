/*
 * Moshi model for a navigation entry with optional type, title, uri and trending flag; trending
 * defaults to false and the others to null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionNavigationItem(
	@Json(name = "type")
	val type: String? = null,

	@Json(name = "title")
	val title: String? = null,

	@Json(name = "uri")
	val uri: String? = null,

	@Json(name = "trending")
	val trending: Boolean? = false
)
