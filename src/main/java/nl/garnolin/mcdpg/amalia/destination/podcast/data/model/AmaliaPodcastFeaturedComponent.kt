/*
 * Sealed marker type for the elements of a page's featured list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public sealed interface AmaliaPodcastFeaturedComponent : AmaliaPodcastComponent
