package app.article.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import analytics.findPageScreenName
import app.article.recommendation.RecommendationViewState
import app.selritia.SelriTiaView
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
    private val onEvent: (String) -> Unit,
    private val onOpen: (String) -> Unit,
    private val context: Context,
    private val onLink: (ShareType) -> Unit,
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
                byline = detail.credit,
                subtitle = findPageScreenName(detail.trackingEvents),
                introLabel = detail.label,
                isSpecial = flag,
                navigateToImageGallery = onEvent,
                onLinkClicked = onOpen,
                adContext = context,
                shareOnClick = onLink,
                onTtsFeedbackClicked = onAction,
                theme = style,
                items = viewState.audioTtsRecommendations.map { it.articleUrn },
            )
        }
    }
}
