/*
 * Not-found error for a show; as a data class, instances with equal ids compare equal.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.exception

public data class AmaliaKijkShowNotFoundException(val id: String) : AmaliaKijkDataNotFoundException("Kijk Destination Show '$id' not found")
