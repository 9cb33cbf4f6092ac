/*
 * Section payload whose three nullable JSON lists are also exposed as non-null views that replace
 * null with an empty list.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionNavigationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionResponse(
    @Json(name = "mainContent") val _sectionContent: List<TeaserBlock>?,
    @Json(name = "navigations") val _navigation: List<SectionNavigationItem>?,
    @Json(name = "trackingEvents") val _trackingEvents: List<Map<String, Any?>>?
) {
    /**
     * Evaluated once at construction; a null argument becomes an empty list here while the
     * underscore field stays null.
     */
    val sectionContentOrEmpty: List<TeaserBlock> = _sectionContent.orEmpty()
    val navigationOrEmpty: List<SectionNavigationItem> = _navigation.orEmpty()
    val trackingEventsOrEmpty: List<Map<String, Any?>> = _trackingEvents.orEmpty()
}
