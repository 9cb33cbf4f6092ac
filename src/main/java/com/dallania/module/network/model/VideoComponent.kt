/*
 * Article component typed VIDEO_PRODUCTION, holding required video data and an optional id that
 * overrides the base class's id.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.zenvafen.core.model.data.VideoData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoComponent(
        val video: VideoData,
        override val id: String?
) : ArticleComponent(actionType = ArticleComponentType.VIDEO_PRODUCTION)
