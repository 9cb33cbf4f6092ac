/*
 * Sealed root type for podcast page components, which split into featured and section kinds.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public sealed interface AmaliaPodcastComponent
