/*
 * Opens the article described by a navigation attribute through the view model.
 */
package app.section

import app.recommendation.NavAttribute

class NavAttrOpener(private val viewModel: SectionViewModel) : (NavAttribute) -> Unit {
    override fun invoke(navAttr: NavAttribute) {
        viewModel.openArticle(navAttr)
    }
}
