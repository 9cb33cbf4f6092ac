/*
 * Serializable pair of an optional key string and an optional value string.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class MetaKeyValuePair(
    val key: String? = null,
    val value: String? = null
)
