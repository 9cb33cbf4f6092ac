/*
 * Defines the closed set of home page actions, so a when over them needs no else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink

/**
 * View actions
 */
internal sealed interface KijkHomePageAction {
    data object BackClick : KijkHomePageAction
    data object FeedbackClick : KijkHomePageAction
    data object DismissFeedbackDialog : KijkHomePageAction
    data object PullRefresh : KijkHomePageAction
    /**
     * The only action that carries data: the nav link of the tapped tag.
     */
    data class TagClick(val navLink: AmaliaKijkNavLink) : KijkHomePageAction
}
