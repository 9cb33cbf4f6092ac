/*
 * Serializable shadow with an optional offset, zero blur and a default Color unless the input
 * supplies them.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Shadow(
    val offset: Point? = null,
    val blur: Float = 0.0f,
    val color: Color = Color()
)
