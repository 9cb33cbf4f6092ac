/*
 * Article component carrying optional sub-header text, tagged with the SUB_HEADER component type.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubHeader(
    val text: String?, override val id: String?
) : ArticleComponent(ArticleComponentType.SUB_HEADER)
