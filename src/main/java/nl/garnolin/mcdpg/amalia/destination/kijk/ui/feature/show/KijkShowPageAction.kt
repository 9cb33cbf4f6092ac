/*
 * Lists the user actions the show page can emit as a sealed set, so a `when` over them can be
 * exhaustive without an else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink

internal sealed interface KijkShowPageAction {
    data object BackClick : KijkShowPageAction
    data object Refresh : KijkShowPageAction
    data class ShareClick(val title: String?, val shareUrl: String) : KijkShowPageAction
    data class TagClick(val navLink: AmaliaKijkNavLink) : KijkShowPageAction
    data object FeedbackClick : KijkShowPageAction
}
