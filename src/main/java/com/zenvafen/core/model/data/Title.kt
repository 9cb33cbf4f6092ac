/*
 * Wraps a nullable title text, with a generated Moshi JSON adapter.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    val text: String?
)
