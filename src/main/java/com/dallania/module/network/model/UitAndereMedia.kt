/*
 * Moshi-serializable article component carrying an optional brand, tagged with the
 * UIT_ANDERE_MEDIA component type.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UitAndereMedia(val brand: String?) : ArticleComponent(ArticleComponentType.UIT_ANDERE_MEDIA)
