/*
 * Draws one child of an inset inside a Box, picks its modifier by article style, and passes the
 * child to renderArticleComponent. It also passes the article-level metadata and the callbacks
 * given to the constructor. The component field is read only to find where index falls among its
 * safeComponents, while component1 is the child actually drawn.
 */
package app.article.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import analytics.findPageScreenName
import app.article.recommendation.RecommendationViewState
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.InsetComponent

/**
 * Renders one child of an [InsetComponent].
 *
 * In the Collections style the child sits in a padded, coloured box; otherwise the box gets edge borders on the first
 * and last child of the inset.
 */
class InsetComponentItem(
    private val style: ArticleStyle,
    private val index: Int,
    private val component: ArticleComponent,
    private val detail: ArticleDetail,
    private val viewState: RecommendationViewState,
    private val component1: ArticleComponent,
    private val flag: Boolean,
    private val onEvent: (String) -> Unit,
    private val onOpen: (String) -> Unit,
    private val context: Context,
    private val onLink: (ShareType) -> Unit,
    private val onAction: () -> Unit,
) {
    /** Renders the inset child, with top/bottom edge borders outside the Collections style. */
    @Composable
    fun LazyItemScope.renderInsetItem() {
        val modifier =
            if (style == ArticleStyle.Collections) {
                // Padding comes both before and after the background, so the coloured box sits
                // 16dp in from the screen edges and the content sits another 16dp inside the
                // colour.
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(colorResource(R.color.surface_lightest))
                    .padding(horizontal = 16.dp)
            } else {
                // With three children, index 0 gets a top border, index 2 (lastIndex) a bottom
                // border and index 1 neither, while a single child gets both. The cast throws
                // ClassCastException unless component is an InsetComponent, and it runs only
                // outside the Collections style.
                Modifier
                    .fillMaxWidth()
                    .edgeBorder(
                        top = index == 0,
                        bottom = index == (component as InsetComponent).safeComponents.lastIndex,
                    )
            }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // Only the article URNs of the view state's audio TTS recommendations are passed on,
            // mapped again on each composition.
            renderArticleComponent(
                component = component1,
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
