package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Notification suggestions teaser block.
 */
@JsonClass(generateAdapter = true)
data class NotificationSuggestionsTeaser(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "followables") val tagPushTags: List<TagPushTag>? = null,
    @Json(name = "variant") val variant: String? = null
) : TeaserBlock(TeaserType.NOTIFICATION_SUGGESTIONS)
