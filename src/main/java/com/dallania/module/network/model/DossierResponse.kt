/*
 * Holds a dossier's nullable article list, title and tracking event maps read from JSON.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DossierResponse (
    val articleList: List<ArticleItem>?,
    val title: String?,
    val trackingEvents: List<Map<String, Any?>>?
)
