/*
 * Holds an optional author list and description, read and written by
 * PublishInfoAuthorsJsonAdapter.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublishInfoAuthors(
    val authors: List<PublishInfoAuthor>?,
    val shortDescription: String?
)
