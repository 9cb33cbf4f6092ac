/*
 * Sealed branch of KijkComponent; its subclasses must live in this package and module.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

sealed class KijkWidgetComponent : KijkComponent()
