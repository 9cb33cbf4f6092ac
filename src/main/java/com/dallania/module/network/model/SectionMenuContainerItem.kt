/*
 * Holds a menu section's title, optional show-all button, and highlighted and full sub-item lists,
 * both empty by default.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class SectionMenuContainerItem(
    val title: String?,
    val showAllButton: ShowAllButton?,
    val highlightedItems: List<SectionMenuContainerSubItem> = emptyList(),
    val allItems: List<SectionMenuContainerSubItem> = emptyList()
)
