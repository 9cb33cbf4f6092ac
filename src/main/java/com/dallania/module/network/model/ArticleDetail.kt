/*
 * Holds an article's detail payload as Moshi reads it from JSON, with every field optional so that
 * missing keys take the constructor defaults, such as an empty component list or fresh Share and
 * Comments objects.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses each default only when the key is absent, so an explicit JSON
 * null for share or comments gives null, not the default.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetail(
    @Json(name = "components") val componentsList: List<ArticleComponent> = emptyList(),
    @Json(name = "title") val title: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "contentUrl") val contentUrl: String? = null,
    @Json(name = "sectionTitle") val sectionTitle: String? = null,
    @Json(name = "premiumContent") val premiumContent: Boolean? = null,
    @Json(name = "restrictedContent") val restrictedContent: Boolean? = null,
    @Json(name = "paidContent") val paidContent: Boolean? = null,
    @Json(name = "advertorial") val advertorial: Boolean? = null,
    @Json(name = "credit") val credit: String? = null,
    @Json(name = "trackingEvents") val trackingEvents: List<Map<String, Any?>>? = null,
    @Json(name = "share") val share: Share? = Share(),
    @Json(name = "comments") val comments: Comments? = Comments(),
    @Json(name = "middleAd") val middleAd: AD? = null,
    @Json(name = "bottomAd") val bottomAd: AD? = null,
    @Json(name = "recommendationAd") val recommendationAd: AD? = null,
    @Json(name = "crossPromotion") var crossPromotion: List<CrossPromotionBasic> = mutableListOf(),
    @Json(name = "pushCategories") val pushCategories: NotificationSuggestion? = null,
    @Json(name = "uitAndereMedia") val uitAndereMedia: UitAndereMedia? = null,
    @Json(name = "type") val type: String? = null,
) {
    /**
     * Needs an exact, case-sensitive match, so a null type or "collection" gives false.
     */
    val isCollection: Boolean get() = type == "COLLECTION"
}
