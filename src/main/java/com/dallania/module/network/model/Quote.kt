/*
 * Quote component with optional quotee, text and id; it passes QUOTE to ArticleComponent.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Quote(
    val quotee: String?,
    val text: String?,
    override val id: String?
) : ArticleComponent(ArticleComponentType.QUOTE)
