package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

/**
 * Spacing around a native ad element in dp; a side missing from the payload is 0.
 */
@Serializable
data class Padding(
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f
)
