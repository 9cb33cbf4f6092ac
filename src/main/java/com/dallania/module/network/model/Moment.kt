/*
 * Models one live-blog moment as an ArticleComponent of type LIVE_BLOG; the annotation makes Moshi
 * generate MomentJsonAdapter, and only id has a default, null.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Moment(
    override val id: String? = null,
    val dateTime: String?,
    val dateTimeFormatted: String?,
    val gameTime: String?,
    val hidden: Boolean?,
    val highlight: Boolean?,
    val liveComponents: List<ArticleComponent>?,
    val title: String?,
    val type: String?,
    val summary: String?,
) : ArticleComponent(ArticleComponentType.LIVE_BLOG)
