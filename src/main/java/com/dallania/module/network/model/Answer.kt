/*
 * An ArticleComponent of type ANSWER that carries a nullable text and an id.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Answer(
    val text: String?,
    override val id: String?
) : ArticleComponent(ArticleComponentType.ANSWER)
