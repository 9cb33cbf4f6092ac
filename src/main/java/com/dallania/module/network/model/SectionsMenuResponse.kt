/*
 * Top-level menu payload holding a non-null list of entries.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class SectionsMenuResponse(
    val items: List<SectionsMenuItem>
)
