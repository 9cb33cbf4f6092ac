/*
 * Holds mini-carousel data and reuses VideoCarouselTeaser for tracking. getTeaserInfos copies
 * header, primaryArticle and articleList into a new VideoCarouselTeaser on each call and returns
 * its result.
 */
package com.dallania.module.network.model

import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Header
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniCarouselTeaser(
  val header: Header? = null,
  val primaryArticle: ArticleItem? = null,
  val articleList: List<ArticleItem>? = emptyList()
) : TeaserBlock(TeaserType.MINI_CAROUSEL), TeaserProvider {

  override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> {
    return asVideoCarouselTeaser().getTeaserInfos(componentIndex)
  }

  /**
   * A null articleList is passed on as an empty list.
   */
  fun asVideoCarouselTeaser() : VideoCarouselTeaser {
    return VideoCarouselTeaser(
        header = this.header,
        primaryArticle = this.primaryArticle,
        articleList = this.articleList ?: emptyList()
    )
  }
}
