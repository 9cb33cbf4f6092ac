/*
 * A sealed set of homepage list kinds used for tracking. Data classes and objects give value
 * equality, which the position lookup relies on.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

internal sealed interface TrackingListType {
    data class Featured(val slug: String) : TrackingListType
    data class Playlist(val slug: String) : TrackingListType
    data class Bundle(val slug: String) : TrackingListType
    data object RecentlyPlayed : TrackingListType
    data object NewsList : TrackingListType
}
