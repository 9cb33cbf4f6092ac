/*
 * One playlist video; every field is nullable except live and publicationTimestampMs, and both
 * durationMs and publicationTimestampMs are Float.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideo(
    val id: String?,
    val title: String?,
    val description: String?,
    val durationMs: Float?,
    val image: PlaylistVideoImage?,
    val live: Boolean,
    val publicationTimestampMs: Float,
    val shareUrl: String?,
    val channel: PlaylistVideoChannel?
)
