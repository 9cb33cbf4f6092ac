/*
 * Holds optional author details, and any field may be null.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class Author(
        val name: String?,
        val title: String?,
        val bio: String?,
        val image: String?,
        val bioTitle: String?
)
