/*
 * Describes one comment: its id, revision id, body, creation time string and author, all nullable
 * and null when absent from JSON.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
    @param:Json(name = "id")
    val id: String? = null,
    @param:Json(name = "revisionId")
    val revisionId: String? = null,
    @param:Json(name = "body")
    val body: String? = null,
    @param:Json(name = "createdAt")
    val createdAt: String? = null,
    @param:Json(name = "author")
    val author: Author? = null
)
