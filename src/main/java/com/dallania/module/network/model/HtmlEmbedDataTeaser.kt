/*
 * HTML-embed teaser block holding paired light-mode and dark-mode colour and HTML strings, plus
 * baseUrl, initialHeight and trackingEvents, all nullable and with no defaults.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.JsonClass
import com.zenvafen.core.model.data.TrackingEvents

@JsonClass(generateAdapter = true)
data class HtmlEmbedDataTeaser(
    val backgroundColorLightMode: String?,
    val backgroundColorDarkMode: String?,
    val htmlLightMode: String?,
    val htmlDarkMode: String?,
    val baseUrl: String?,
    val initialHeight: Int?,
    val trackingEvents: List<TrackingEvents>?
) : TeaserBlock(TeaserType.HTML_EMBED)
