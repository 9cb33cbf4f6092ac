/*
 * Article component of type TWITTER_TIMELINE whose five fields default to null, so JSON may omit
 * any of them. id has no default but is nullable.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwitterTimeline(
        val screenName: String? = null,
        val searchQuery: String? = null,
        val collectionId: Long? = null,
        val slug: Long? = null,
        val owner: String? = null,
        override val id: String?
) : ArticleComponent(ArticleComponentType.TWITTER_TIMELINE)
