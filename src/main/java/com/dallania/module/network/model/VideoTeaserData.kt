/*
 * Banner teaser model in which every field is nullable and has a default, so the generated adapter
 * can build it from partial JSON. The JSON key "action" fills videoTeaserAction, and items and
 * episodes default to empty lists when they are missing.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.VideoTeaserAction
import com.zenvafen.core.model.data.VideoTeaserItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoTeaserData (
  val iconKey: String? = null,
  val backgroundImage: String? = null,
  val title: String? = null,
  val subtitle: String? = null,
  @Json(name = "action")
  val videoTeaserAction: VideoTeaserAction? = null,
  val items: List<VideoTeaserItem>? = listOf(),
  val episodes: List<VideoTeaserItem>? = listOf(),
) : TeaserBlock(TeaserType.BANNER)
