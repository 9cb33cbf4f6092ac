/*
 * Image carousel teaser block with an optional picture list, title, height and id, each defaulted
 * so the JSON may omit it.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.ImageCarouselPictureItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCarouselTeaser(
        val imageList: List<ImageCarouselPictureItem>? = listOf(),
        val title: String? = null,
        val height: Int? = null,
        val id: String? = null,
) : TeaserBlock(type = TeaserType.IMAGE_CAROUSEL)
