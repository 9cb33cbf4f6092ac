/*
 * Pairs an article with a seen flag that starts false.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class ReadLaterItem(
    val article: ArticleItem,
    val isSeen: Boolean = false,
)
