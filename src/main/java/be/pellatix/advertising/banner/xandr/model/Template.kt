/*
 * Serializable template string with nested condition lists, empty when omitted.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Template(val template: String,
                             val conditions: List<List<Condition>> = emptyList())
