/*
 * Adapts a navigation callback so that each attribute it receives is forwarded to the view model's
 * news navigation.
 */
package app.section

import app.recommendation.NavAttribute

class NavigateCallback(private val sectionViewModel: SectionViewModel) : (NavAttribute) -> Unit {

    override fun invoke(navAttr: NavAttribute) {
        sectionViewModel.showNewsNavigation(navAttr)
    }

}
