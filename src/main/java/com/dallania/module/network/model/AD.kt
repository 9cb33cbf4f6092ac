/*
 * Ad slot inside an article, read by a generated Moshi adapter; only id may be null.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AD(
    val pos: String,
    val type: String,
    val config: Map<String, Any>,
    override val id: String?
) : ArticleComponent(ArticleComponentType.AD)
