/*
 * Genre holding an optional key string, null when the JSON gives none.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(val key: String? = null)
