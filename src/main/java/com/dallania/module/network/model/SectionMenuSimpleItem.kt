/*
 * Plain menu entry model with a theme-dependent icon lookup.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class SectionMenuSimpleItem(
    val title: String?,
    val url: String?,
    val icons: SectionMenuItemIcon?,
    val trackingInfo: TrackingInfo?
) {

    /**
     * Yields an empty string when icons or the chosen variant is null.
     */
    fun getIconUrl(isAppInDarkMode: Boolean) =
        (if (isAppInDarkMode) icons?.dark else icons?.light).orEmpty()
}
