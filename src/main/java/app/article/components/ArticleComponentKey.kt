package app.article.components

import com.dallania.module.network.model.ArticleComponent

/** The component's text, which the article list uses as its lazy item key. */
fun ArticleComponent.asText(): String = toString()
