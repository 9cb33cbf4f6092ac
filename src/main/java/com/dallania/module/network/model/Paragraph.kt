/*
 * A paragraph article component that carries nullable text and the id it overrides from
 * ArticleComponent.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paragraph(
    val text: String?,
    override val id: String?
) : ArticleComponent(
    actionType = ArticleComponentType.PARAGRAPH
)
