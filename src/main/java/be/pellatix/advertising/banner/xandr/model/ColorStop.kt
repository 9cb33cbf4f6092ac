/*
 * Serializable stop that pairs a float position with a light/dark Color; the position range is not
 * checked.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorStop(
    val position: Float,
    val color: Color
)
