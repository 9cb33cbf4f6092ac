/*
 * Moshi model of a video image: optional alt text and baseUrl.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideoImage(val alt: String?, val baseUrl: String?)
