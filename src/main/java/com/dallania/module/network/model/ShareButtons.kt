/*
 * Share-buttons article component whose only own data is an optional id, null by default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

import analytics.ArticleComponentType

@JsonClass(generateAdapter = true)
data class ShareButtons(
  override val id: String? = null,
) : ArticleComponent(ArticleComponentType.SHARE_BUTTONS)
