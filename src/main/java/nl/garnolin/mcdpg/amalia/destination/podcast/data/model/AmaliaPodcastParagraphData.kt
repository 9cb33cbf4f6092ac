/*
 * Section component that carries one paragraph's content as a single string.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public data class AmaliaPodcastParagraphData(val content: String) : AmaliaPodcastSectionComponent
