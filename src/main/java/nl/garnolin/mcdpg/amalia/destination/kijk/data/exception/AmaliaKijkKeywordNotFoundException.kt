/*
 * Not-found error for a keyword, with the missing id in its message.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.exception

public data class AmaliaKijkKeywordNotFoundException(val id: String) : AmaliaKijkDataNotFoundException(" Destination Keyword '$id' not found")
