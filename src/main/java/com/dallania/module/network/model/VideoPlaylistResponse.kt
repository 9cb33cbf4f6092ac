/*
 * Playlist response whose nullable videos list defaults to empty when the key is missing.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPlaylistResponse(
  @Json(name = "videos") val videos: List<PlaylistVideo>? = arrayListOf(),
)
