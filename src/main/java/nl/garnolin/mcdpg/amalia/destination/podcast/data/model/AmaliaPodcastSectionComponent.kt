/*
 * Sealed marker type for the elements of a page's sections list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public sealed interface AmaliaPodcastSectionComponent : AmaliaPodcastComponent
