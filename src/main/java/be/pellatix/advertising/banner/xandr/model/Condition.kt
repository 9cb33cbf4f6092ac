/*
 * Serializable rule made of three strings with no defaults, so decoded JSON must supply all three.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Condition(
    val comparer: String,
    val field: String,
    val value: String
)
