/*
 * Holds a region's optional name and URL, kept from code shrinking by @Keep.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class Region(
    val name: String?,
    val url: String?
)
