/*
 * Moshi model of a poll article component tagged POLL; only its options list is non-null.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Poll(
  override val id: String?,
  val title: String?,
  val voteUrl: String?,
  val votingEnabled: Boolean?,
  val totalVotes: Int?,
  val options: List<Option>
) : ArticleComponent(ArticleComponentType.POLL)
