/*
 * Serializable transparency entry pairing a domain string with integer dsaParams.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class DSATransparency(
    val domain: String,
    val dsaParams: ArrayList<Int>
)
