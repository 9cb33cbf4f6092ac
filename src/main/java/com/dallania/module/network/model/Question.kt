/*
 * Question component with optional text and id; it passes QUESTION to ArticleComponent.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    val text: String?,
    override val id: String?
) : ArticleComponent(ArticleComponentType.QUESTION)
