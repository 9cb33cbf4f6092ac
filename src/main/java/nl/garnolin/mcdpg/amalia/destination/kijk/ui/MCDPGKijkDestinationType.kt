/*
 * Mountpoints passed to kijkDestinationModules when the module builds its Koin definitions.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui

public enum class MCDPGKijkDestinationType {
  PLAY,
  VIDEOS,
}
