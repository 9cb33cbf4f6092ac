package app.article.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.article.recommendation.RecommendationTrigger
import app.article.recommendation.RecommendationViewModel
import com.dallania.module.network.model.ArticleDetail

/**
 * Action button item for recommendation-related workflows.
 *
 * The button loads recommendations for [text] and the section title of [detail].
 */
class ArticleActionItem(
    private val viewModel: RecommendationViewModel,
    private val text: String,
    private val detail: ArticleDetail,
) {
    /**
     * Takes its inputs as parameters so the remembered lambda uses exactly the values that were
     * its remember keys.
     */
    private fun runAction(
        viewModel: RecommendationViewModel,
        text: String,
        detail: ArticleDetail,
    ) {
        viewModel.loadRecommendations(articleId = text, section = detail.sectionTitle)
    }

    /** Renders the action button with an action remembered per view model, text and detail. */
    @Composable
    fun LazyItemScope.renderAction() {
        // Keyed on all three inputs, so a new view model, text or detail builds a new lambda;
        // otherwise recompositions reuse the same instance.
        val action = remember(viewModel, text, detail) {
            {
                runAction(
                    viewModel = viewModel,
                    text = text,
                    detail = detail,
                )
            }
        }
        RecommendationTrigger(onInit = action)
    }
}
