/*
 * Holds one menu entry's title, uri and optional tracking info.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class SectionMenuContainerSubItem(
    val title: String = "",
    val uri: String = "",
    val trackingInfo: TrackingInfo? = null
)
