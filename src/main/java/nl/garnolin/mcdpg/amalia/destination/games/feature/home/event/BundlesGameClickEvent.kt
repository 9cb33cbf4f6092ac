/*
 * Click payload for a game in a bundle list, with its index and the list's slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

data class BundlesGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val bundleListSlug: String,
)
