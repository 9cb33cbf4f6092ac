/*
 * Holds a pair of icon strings, one for light and one for dark.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class SectionMenuItemIcon(
    val light: String = "",
    val dark: String = ""
)
