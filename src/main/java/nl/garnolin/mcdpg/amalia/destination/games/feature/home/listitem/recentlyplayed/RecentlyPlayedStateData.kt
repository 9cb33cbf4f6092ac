/*
 * Holds the recently played section's state: whether an earlier load succeeded, whether to draw
 * skeletons, and the items, which default to an empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

internal data class RecentlyPlayedStateData(
    val hasPreviousSuccess: Boolean,
    val showAsSkeleton: Boolean,
    val items: ImmutableList<RecentlyPlayedOptionItem> = persistentListOf()
) {
    /**
     * Visibility depends only on hasPreviousSuccess, so an empty item list or skeleton mode does
     * not hide the section.
     */
    fun isVisible(): Boolean = hasPreviousSuccess
}
