/*
 * Pairs a toolbar action's accessibility description with its click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar

data class KijkToolbarActionData(val description: String, val action: () -> Unit)
