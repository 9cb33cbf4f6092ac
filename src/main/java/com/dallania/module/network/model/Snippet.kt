/*
 * Snippet article component with all fields nullable; an exact, case-sensitive subType of
 * "playlist" or "podcast" marks its kind.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

import analytics.ArticleComponentType

@JsonClass(generateAdapter = true)
data class Snippet(
    val html: String?,
    val subType: String?,
    val url: String?,
    val mcId: String?,
    val programSlug: String?,
    val slug: String?,
    override val id: String?
) : ArticleComponent(ArticleComponentType.SNIPPET) {

    fun isPlaylist(): Boolean = subType == "playlist"

    fun isPodcast(): Boolean = subType == "podcast"
}
