/*
 * Not-found error for a segment, with the missing id in its message.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.exception

public data class AmaliaKijkSegmentNotFoundException(val id: String) : AmaliaKijkDataNotFoundException("Kijk Destination Segment '$id' not found")
