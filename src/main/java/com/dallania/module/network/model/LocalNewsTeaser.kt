/*
 * Models a local-news teaser block and turns its articles into tracking TeaserInfo entries.
 * primaryArticle replaces a null _primaryArticle with ArticleItem.createEmpty(), so readers always
 * get an item. getTeaserInfos lists the primary article first, then each articleList entry in
 * order. dealsUrl and dealList are carried along but play no part in building teaser infos.
 */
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
  val _primaryArticle: ArticleItem? = ArticleItem.createEmpty(),
  val articleList: List<ArticleItem>? = emptyList(),
  val dealList: List<ArticleItem>? = emptyList()

) : TeaserBlock(TeaserType.LOCAL_NEWS), TeaserProvider {

  /**
   * The constructor default covers only an omitted argument. An explicit null, such as one read
   * from JSON null, gets through as _primaryArticle and is replaced here.
   */
  val primaryArticle: ArticleItem = _primaryArticle ?: ArticleItem.createEmpty()

  /**
   * componentIndex is zero-based, while listPosition is one-based and the same for every entry.
   * For example, index 2 gives "3" on all entries. teaserPosition comes from
   * ArticleIdentifiers.getArticlePosition and not from the list index.
   */
  override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> {
    val teaserInfos = mutableListOf<TeaserInfo>()
    // The primary teaser is added only when its id is non-null and not blank. This also skips the
    // ArticleItem.createEmpty() fallback, assuming that fallback has no id.
    primaryArticle.id?.let {
      if (it.isNotBlank()) {
        teaserInfos += TeaserInfo(
            type = TeaserInfo.resolveType(
                articleItem = primaryArticle,
                teaserType = type
            ),
            list = primaryArticle.trackingInfo?.list,
            listPosition = (componentIndex + 1).toString(),
            contentId = primaryArticle.id,
            teaserPosition = ArticleIdentifiers.getArticlePosition(primaryArticle).toString(),
            reco_id = primaryArticle.trackingEvents?.firstOrNull()?.value?.reco_id,
            brandSource = primaryArticle.trackingInfo?.brandSource)
      }
    }
    // Unlike the primary article, list entries are added without an id check, so entries with a
    // null or blank id still appear. A null articleList adds nothing. The mapIndexed index is not
    // used.
    teaserInfos.addAll(
        elements = articleList?.mapIndexed { index, article ->
          TeaserInfo(
              type = TeaserInfo.resolveType(
                  articleItem = article,
                  teaserType = type
              ),
              list = article.trackingInfo?.list,
              listPosition = (componentIndex + 1).toString(),
              contentId = article.id,
              teaserPosition = ArticleIdentifiers.getArticlePosition(article).toString(),
              reco_id = article.trackingEvents?.firstOrNull()?.value?.reco_id,
              brandSource = article.trackingInfo?.brandSource)
        }.orEmpty())

    return teaserInfos
  }
}
