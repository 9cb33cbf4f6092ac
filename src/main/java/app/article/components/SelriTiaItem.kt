package app.article.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import analytics.findPageScreenName
import app.article.recommendation.RecommendationViewState
import app.selritia.SelriTiaView
import app.recommendation.NavAttribute
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.SelriTia

/**
 * Bridge component that renders a SelriTia payload.
 *
 * Each moment of the live blog is rendered through [renderArticleComponent].
 */
class SelriTiaItem(
    private val component: ArticleComponent,
    private val detail: ArticleDetail,
    private val viewState: RecommendationViewState,
    private val flag: Boolean,
    private val onEvent: (AnnotationListEvent) -> Unit,
    private val onOpen: (NavAttribute) -> Unit,
    private val context: Context,
    private val onLink: (String) -> Unit,
    private val onAction: () -> Unit,
    private val style: ArticleStyle,
) {
    /** Renders a live blog block from a list of moment children. */
    @Composable
    fun LazyItemScope.renderSelriTia() {
        // The cast throws ClassCastException unless component is a SelriTia, so this item must
        // only be built for live blog components. Every moment gets the same article-level media,
        // credit, label, style and callbacks, and the screen name is looked up again for each
        // moment on every composition.
        SelriTiaView(component as SelriTia) { moment ->
            renderArticleComponent(
                component = moment,
                media = detail.uitAndereMedia,
                credit = detail.credit,
                screenName = findPageScreenName(detail.trackingEvents),
                recommendationType = detail.label,
                flag = flag,
                onEvent = onEvent,
                onOpen = onOpen,
                context = context,
                onLink = onLink,
                onAction = onAction,
                style = style,
                audioTts = viewState.audioTtsRecommendations,
            )
        }
    }
}
