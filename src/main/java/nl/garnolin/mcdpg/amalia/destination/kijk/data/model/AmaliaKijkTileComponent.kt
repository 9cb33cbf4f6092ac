/*
 * Marks tile data so it can be treated as a shared component type.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

public interface AmaliaKijkTileComponent : AmaliaKijkComponent
