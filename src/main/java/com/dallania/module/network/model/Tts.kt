/*
 * Article component of type TTS holding three required strings and a nullable id, mapped to JSON
 * by TtsJsonAdapter.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tts(
        val publicationId: String,
        val shareUrl: String,
        val imageUrl: String,
        override val id: String?
) : ArticleComponent(ArticleComponentType.TTS)
