/*
 * Rating component whose adapter requires title and rating; it passes RATING to ArticleComponent.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rating(
    val title: String,
    val text: String?,
    val url: String?,
    val rating: Int,
    override val id: String?
) : ArticleComponent(ArticleComponentType.RATING)
