package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property _components the components as read from JSON, possibly null;
 * [safeComponents] falls back to an empty list
 */
@JsonClass(generateAdapter = true)
data class InsetComponent(
    @Json(name = "components") val _components: List<ArticleComponent>?,
    override val id: String?,
) : ArticleComponent(ArticleComponentType.INSET) {

    /**
     * Worked out once at construction, so a null list from JSON reads as an empty list.
     */
    val safeComponents = _components ?: emptyList()
}
