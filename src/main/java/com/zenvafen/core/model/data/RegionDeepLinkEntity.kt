/*
 * Holds a region name together with its deep-link key string.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class RegionDeepLinkEntity(
    val regionName: String,
    val deepLinkKey: String
)
