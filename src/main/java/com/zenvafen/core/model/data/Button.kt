/*
 * Holds a button's text, which defaults to null when not given.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
   val text: String? = null
)
