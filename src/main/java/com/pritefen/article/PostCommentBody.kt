package com.pritefen.article

/**
 * The JSON body of a new comment: its text.
 */
data class PostCommentBody(val body: String)
