/*
 * Article component holding a Spotify embed URL, tagged with the SPOTIFY component type on its
 * base class.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Spotify(
    val embedUrl: String,
    override val id: String?
) : ArticleComponent(actionType = ArticleComponentType.SPOTIFY)
