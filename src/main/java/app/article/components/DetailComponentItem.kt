package app.article.components

import app.article.recommendation.RecommendationViewState
import analytics.findPageScreenName
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.SubHeader
import kotlin.jvm.internal.Ref

/**
 * Lazy-list item for one article body component; shown is a flag shared across items of the same
 * list.
 */
class DetailComponentItem(
    private val style: ArticleStyle,
    private val component: ArticleComponent,
    private val shown: Ref.BooleanRef,
    private val detail: ArticleDetail,
    private val recommendationState: RecommendationViewState,
    private val premium: Boolean,
    private val onA: (String) -> Unit,
    private val onB: (String) -> Unit,
    private val context: Context,
    private val onC: (ShareType) -> Unit,
    private val action: () -> Unit
) {
    @Composable
    fun renderComponent(lazyItemScope: LazyItemScope) {
        // In the Collections style only the first picture is skipped, and the shared flag is set
        // so later pictures render normally.
        if (style == ArticleStyle.Collections && component is PictureComponent && !shown.element) {
            // This write is a side effect during composition, so it lasts across recompositions
            // and rendering again never skips another picture.
            shown.element = true
        } else {
            renderArticleComponent(
                component,
                detail.uitAndereMedia,
                detail.credit,
                findPageScreenName(detail.trackingEvents),
                detail.label,
                premium,
                onA,
                onB,
                context,
                onC,
                action,
                style,
                recommendationState.audioTtsRecommendations.map { it.articleUrn }
            )
            // Sub-headers get no trailing 10dp spacer; every other rendered component does.
            if (component !is SubHeader) {
                Spacer(
                    Modifier.height(10.dp)
                )
            }
        }
    }
}
