package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * Marker interface for Kijk components.
 */
public interface AmaliaKijkComponent
