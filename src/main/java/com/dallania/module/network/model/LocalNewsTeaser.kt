package com.dallania.module.network.model

import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocalNewsTeaser(
  val title: String?,
  val url: String?,
  val dealsUrl: String?,
  @Json(name = "primaryArticle")
  val _primaryArticle: ArticleItem? = ArticleItem.empty(),
  val articleList: List<ArticleItem>? = emptyList(),
  val dealList: List<ArticleItem>? = emptyList()

) : TeaserBlock(TeaserType.LOCAL_NEWS), TeaserProvider {

  /**
   * An explicit JSON null for primaryArticle is replaced by an empty item, so this property is
   * never null.
   */
  val primaryArticle: ArticleItem = _primaryArticle ?: ArticleItem.empty()

  /**
   * The primary article comes first, followed by articleList in order. dealList is not included.
   */
  override fun createTeaserInfos(componentIndex: Int): List<TeaserInfo> {
    val teaserInfos = mutableListOf<TeaserInfo>()
    // The primary teaser is added only when its id is non-null and not blank. This also skips the
    // ArticleItem.empty() fallback, assuming that fallback has no id.
    primaryArticle.id?.let {
      if (it.isNotBlank()) {
        teaserInfos += TeaserInfo(
            teaserInfo = TeaserInfo.fromArticle(
                articleItem = primaryArticle,
                teaserType = type
            ),
            parentList = primaryArticle.trackingInfo?.list,
            componentId = (componentIndex + 1).toString(),
            componentLabel = primaryArticle.id,
            position = ArticleIdentifiers.identifier(primaryArticle).toString(),
            recoId = primaryArticle.trackingEvents?.firstOrNull()?.value?.reco_id,
            brandSource = primaryArticle.trackingInfo?.brandSource)
      }
    }
    // A null articleList adds nothing. Its entries are added whether or not their ids are blank.
    teaserInfos.addAll(
        elements = articleList?.mapIndexed { index, article ->
          TeaserInfo(
              teaserInfo = TeaserInfo.fromArticle(
                  articleItem = article,
                  teaserType = type
              ),
              parentList = article.trackingInfo?.list,
              componentId = (componentIndex + 1).toString(),
              componentLabel = article.id,
              position = ArticleIdentifiers.identifier(article).toString(),
              recoId = article.trackingEvents?.firstOrNull()?.value?.reco_id,
              brandSource = article.trackingInfo?.brandSource)
        }.orEmpty())

    return teaserInfos
  }
}
