/*
 * Article component of type TWEET with six optional fields that default to null, plus an id that
 * has no default but may still be null.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwitterTweet(
        val userName: String? = null,
        val fullName: String? = null,
        val tweetId: Long? = null,
        val tweetTimestamp: Long? = null,
        val text: String? = null,
        val twitterId: Long? = null,
        override val id: String?
) : ArticleComponent(ArticleComponentType.TWEET)
