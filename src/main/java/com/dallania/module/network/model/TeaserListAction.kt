/*
 * Optional link target, title and tracking events for a teaser list's action; every field defaults
 * to null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserListAction(
    val uri: String? = null,
    val title: String? = null,
    val trackingEvents: List<TrackingEvents>? = null
)
