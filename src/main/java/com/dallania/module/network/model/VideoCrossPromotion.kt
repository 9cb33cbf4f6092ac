/*
 * Cross-promotion model of type VIDEO that holds an article list, which is empty by default.
 */
package com.dallania.module.network.model

import analytics.CrossPromotionType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCrossPromotion(
  val articleList: List<ArticleItem> = arrayListOf(),
) : CrossPromotionBasic(CrossPromotionType.VIDEO)
