/*
 * Optional features a host can return from the module's featureProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui

public enum class MCDPGKijkDestinationFeature {
  LIVE_SPORT,
  PUSH_NOTIFICATIONS,
}
