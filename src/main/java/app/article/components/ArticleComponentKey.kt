package app.article.components

import com.dallania.module.network.model.ArticleComponent

/** The component's text, which the article lists put after the position in their lazy item keys. */
fun ArticleComponent.asText(): String = toString()
