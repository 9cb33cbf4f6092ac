/*
 * Holds the item texts plus a flag choosing numbers over bullets.
 */
package app.article.components

data class ListViewData(
    val items: List<String>,
    val ordered: Boolean
)
