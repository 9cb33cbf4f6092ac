/*
 * Base for article parts: a required component type read from "componentType" and an id that
 * defaults to null.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ArticleComponent(
    @Json(name = "componentType")
    val actionType: ArticleComponentType,
    open val id: String? = null
)
