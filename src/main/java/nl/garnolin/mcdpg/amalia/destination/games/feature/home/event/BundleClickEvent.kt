/*
 * Click payload that identifies a bundle only by its string id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

data class BundleClickEvent(
    val bundleId: String,
)
