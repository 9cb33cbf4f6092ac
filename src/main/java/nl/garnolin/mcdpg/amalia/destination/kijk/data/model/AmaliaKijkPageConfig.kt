/*
 * Pairs a mountpoint with a wall type to configure a page.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

data class AmaliaKijkPageConfig(
    val mountpoint: AmaliaKijkMountpoint,
    val wallType: AmaliaKijkWallType,
)
