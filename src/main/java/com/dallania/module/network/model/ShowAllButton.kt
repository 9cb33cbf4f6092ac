/*
 * Button text, empty by default, plus optional tracking info; @Keep stops shrinking from removing
 * it.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class ShowAllButton(
    val text: String = "",
    val trackingInfo: TrackingInfo? = null
)
