/*
 * Sealed root of the not-found errors; its subclasses must stay in this package and module.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.exception

public sealed class AmaliaKijkDataNotFoundException(override val message: String) : Exception(message)
