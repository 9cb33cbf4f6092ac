/*
 * One table-of-contents row: an optional index, id and title.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TableOfContentsEntry(
    val index: Int?, val id: String?, val title: String?
)
