/*
 * Raw menu entry covering both menu shapes, with converters to the simple or the container model.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class SectionsMenuItem(
    val type: String? = null,
    val title: String? = null,
    val url: String? = null,
    val icons: SectionMenuItemIcon? = null,
    val trackingInfo: TrackingInfo? = null,
    val showAllButton: ShowAllButton? = null,
    val highlightedItems: List<SectionMenuContainerSubItem> = emptyList(),
    val allItems: List<SectionMenuContainerSubItem> = emptyList()
) {

    /**
     * Drops url, icons and tracking info, keeping the title, the button and both item lists.
     */
    fun toContainerItem() = SectionMenuContainerItem(title, showAllButton, highlightedItems, allItems)

    fun toSimpleItem() = SectionMenuSimpleItem(title, url, icons, trackingInfo)
}
