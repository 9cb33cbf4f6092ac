/*
 * Forwards each news navigation attribute unchanged to the view model's showNewsNavigation
 * handler.
 */
package app.section

import app.recommendation.NavAttribute

class NavAttrForwarderB(private val viewModel: SectionViewModel) : (NavAttribute) -> Unit {
    override fun invoke(navAttr: NavAttribute) {
        viewModel.showNewsNavigation(navAttr)
    }
}
