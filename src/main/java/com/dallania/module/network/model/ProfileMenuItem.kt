/*
 * Holds one profile menu entry: its labels, optional link, login requirement, destination and
 * tracking data.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class ProfileMenuItem(
    val title: String,
    val subtitle: String? = null,
    val url: String? = null,
    val isLoginRequired: Boolean,
    val destination: String,
    val trackingInfo: TrackingInfo
)
