/*
 * Light and dark themes, each paired with its lowercase string value.
 */
package com.pellatix.temptationsdk.data.model

enum class Appearance(
    val appearance: String
) {
    LIGHT("light"),
    DARK("dark")
}
