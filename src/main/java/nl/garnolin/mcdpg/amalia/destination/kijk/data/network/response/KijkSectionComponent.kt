/*
 * Sealed KijkComponent subtype with no members; its subclasses must share this module and package.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

internal sealed class KijkSectionComponent : KijkComponent()
