/*
 * Gives any ArticleComponent a string form by delegating straight to its own toString.
 */
package app.article.components

import com.dallania.module.network.model.ArticleComponent

fun ArticleComponent.asString(): String {
    return toString()
}
