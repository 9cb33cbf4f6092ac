package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

/**
 * A point in the element's own space (gradient start/stop, shadow offset).
 */
@Serializable
data class Point(
    val x: Float = 0f,
    val y: Float = 0f
)
