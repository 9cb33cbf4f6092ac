/*
 * Serializable cached value, possibly null, paired with its expiration date text.
 */
package be.pellatix.advertising.userprofile.base.cache

import kotlinx.serialization.Serializable

@Serializable data class CacheEntry(val value: String?, val date: String)
