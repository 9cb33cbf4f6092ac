/*
 * Article record for widget list rows; only imageUrl is nullable.
 */
package com.dallania.widgetnetbinnen

import androidx.annotation.Keep

@Keep
data class NetBinnenWidgetArticle(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val publicationDate: String,
    val paidContent: Boolean
)
