/*
 * Serializable size whose width and height are both optional and stay null when missing from
 * input.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Size(val width: Double? = null, val height: Double? = null)
