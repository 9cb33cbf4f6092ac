/*
 * Serializable vertical alignment; each constant encodes as its own lowercase name.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAlignment {
    top, center, bottom
}
