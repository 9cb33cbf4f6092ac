/*
 * A region with a display name, a key, and an active flag that defaults to off.
 */
package com.pritefen.region

import androidx.annotation.Keep

@Keep
data class Region(
    val name: String,
    val key: String,
    val active: Boolean = false
)
