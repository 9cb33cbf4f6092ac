/*
 * Moshi model of a channel: optional numeric id and optional title.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideoChannel(val id: Float?, val title: String?)
