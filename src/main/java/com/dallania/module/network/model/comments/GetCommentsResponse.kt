/*
 * One page of comments: the total count, a cursor for the next page, a flag for more pages and the
 * comment list, each with a default.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommentsResponse(
    @param:Json(name = "totalComments")
    val totalComments: Int = 0,
    @param:Json(name = "nextCursor")
    val nextCursor: String? = null,
    @param:Json(name = "hasMore")
    val hasMore: Boolean = false,
    @param:Json(name = "comments")
    val comments: List<Comment> = ArrayList()
)
