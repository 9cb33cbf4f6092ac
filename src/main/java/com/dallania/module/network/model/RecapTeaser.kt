/*
 * Holds a teaser block of type RECAP: an article list, an optional title and subtitle, and an
 * action, each with a default.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecapTeaser(
    val articleList: List<ArticleItem> = emptyList(),
    val title: String? = null,
    val subtitle: String? = null,
    val action: TeaserListAction = TeaserListAction(),
) : TeaserBlock(TeaserType.RECAP)
