/*
 * A nullable title, subtitle, tag list and TagPushTag list, as a NOTIFICATION_SUGGESTION article
 * component; none of its fields has a default.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSuggestion(
    val title: String?,
    val subtitle: String?,
    val tags: List<String>?,
    val followables: List<TagPushTag>?,
    override val id: String?,
) : ArticleComponent(ArticleComponentType.NOTIFICATION_SUGGESTION)
