/*
 * Not-found error for a production, with the missing id in its message.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.exception

public data class AmaliaKijkProductionNotFoundException(val id: String) : AmaliaKijkDataNotFoundException("Kijk Destination Production '$id' not found")
