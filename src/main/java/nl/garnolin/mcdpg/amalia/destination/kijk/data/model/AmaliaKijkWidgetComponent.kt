/*
 * Sealed, so every widget component type must sit in this module and package.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

public sealed interface AmaliaKijkWidgetComponent : AmaliaKijkComponent
