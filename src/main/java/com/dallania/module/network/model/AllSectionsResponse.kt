/*
 * Wraps the "sections" list of SectionDeepLinkEntity items; the list is null when the key is
 * absent or null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionDeepLinkEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSectionsResponse(
    @Json(name = "sections")
    val sections: List<SectionDeepLinkEntity>?
)
