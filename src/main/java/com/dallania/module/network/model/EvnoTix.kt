package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The raw list may be null or contain null entries. Consumers should read safeTeasers.
 */
@JsonClass(generateAdapter = true)
class EvnoTix(
  @Json(name = "teasers")
  val _teasers: List<GameTeaserItem?>?
) : TeaserBlock(TeaserType.LIVE_TEASER) {

  /**
   * The teasers without null entries, or an empty list.
   */
  val safeTeasers = _teasers?.filterNotNull().orEmpty()
}
