/*
 * Teaser block tagged SELRITIA that pairs a required article with optional pictures and moments
 * lists.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelriTiaTeaser(
  val article: ArticleItem,
  val pictures: List<Picture>?,
  val moments: List<Moment>?,
) : TeaserBlock(TeaserType.SELRITIA)
