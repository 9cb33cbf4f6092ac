/*
 * Article component listing table-of-contents entries, tagged with the TABLE_OF_CONTENTS component
 * type. The entry list itself is non-nullable.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TableOfContents(
    override val id: String?, val articles: List<TableOfContentsEntry>
) : ArticleComponent(actionType = ArticleComponentType.TABLE_OF_CONTENTS)
