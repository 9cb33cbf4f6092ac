package com.zenvafen.core.model.data

import I9.b_2
import androidx.annotation.Keep

/**
 * Each property is bound by annotation to a JSON key of the same name, so renaming the Kotlin
 * property leaves the key unchanged.
 */
@Keep
data class RegionNavigation(
    @b_2("name") val name: String,
    @b_2("url") val url: String,
    @b_2("highlighted") val highlighted: Boolean
)
