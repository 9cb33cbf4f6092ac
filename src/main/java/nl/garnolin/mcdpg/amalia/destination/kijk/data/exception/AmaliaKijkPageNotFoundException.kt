/*
 * Signals a missing page; unlike its siblings it carries no id.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.exception

public class AmaliaKijkPageNotFoundException : AmaliaKijkDataNotFoundException(" Destination Page not found")
