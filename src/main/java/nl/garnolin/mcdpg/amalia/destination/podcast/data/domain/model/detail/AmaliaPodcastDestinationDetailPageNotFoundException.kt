/*
 * Exception for a missing detail page, quoting its id in the message.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

class AmaliaPodcastDestinationDetailPageNotFoundException(id: String) : Exception("Podcast Destination Detail \'${id}\' not found")
