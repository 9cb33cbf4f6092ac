/*
 * Holds the optional username of a comment's author, which AuthorJsonAdapter decodes from JSON.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @param:Json(name = "username")
    val username: String? = null
)
