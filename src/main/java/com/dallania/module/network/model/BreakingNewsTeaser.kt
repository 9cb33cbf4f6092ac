/*
 * Models a breaking-news teaser block that is read from JSON through a Moshi-generated adapter.
 * Its getters give non-null views of the nullable fields. Tracking is handled by converting the
 * block to a DossierTeaser and delegating getTeaserInfos to it.
 */
package com.dallania.module.network.model

import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreakingNewsTeaser(
    @Json(name = "primaryArticle") val primary: ArticleItem? = ArticleItem.createEmpty(),
    @Json(name = "articleList") val list: List<ArticleItem>? = emptyList(),
    @Json(name = "dossierId") val dossierId: String?,
    @Json(name = "title") val dossierTitle: String?,
) : TeaserBlock(type = TeaserType.BREAKING_NEWS), TeaserProvider  {

    val articles get() = nonNullArticleList
    val nonNullPrimaryArticle: ArticleItem get() = primary ?: ArticleItem.createEmpty()

    private val nonNullArticleList: List<ArticleItem> get() = list ?: emptyList()
    private val nonNullDossierTitle: String get() = dossierTitle ?: ""

    val safeDossierId get() = nonNullDossierId
    private val nonNullDossierId get() = dossierId ?: ""

    override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> =
        toDossierTeaser().getTeaserInfos(componentIndex)


    fun toDossierTeaser(): DossierTeaser {
        // The primary article and list are passed through as received and may be null; only the
        // title is replaced by an empty string.
        return DossierTeaser(primary, list, dossierId, nonNullDossierTitle)
    }

}
