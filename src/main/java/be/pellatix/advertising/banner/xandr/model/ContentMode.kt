/*
 * Serializable enum whose lowercase constant names, fit and fill, are written and read as the
 * serialized values.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
enum class ContentMode {
    fit,
    fill
}
