/*
 * Renders one child of an inset component as its own LazyColumn item, framed by an edge border
 * whose top and bottom depend on the child's position.
 */
package app.article.collections

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.article.components.ShareType
import app.article.components.renderArticleComponent
import analytics.findPageScreenName
import app.article.components.ArticleStyle
import app.article.components.edgeBorder
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.InsetComponent

@Composable
internal fun LazyItemScope.InsetComponentItem(
    index: Int,
    component: ArticleComponent,
    articleDetail: ArticleDetail,
    articleComponent: ArticleComponent,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String?) -> Unit,
    context: Context,
    shareIntent: (ShareType) -> Unit
) {
    // isFirstComponent is true at index 0, and isLastComponent when index equals safeComponents
    // size minus one, e.g. index 2 of three children. component must be an InsetComponent, or the
    // cast throws.
    val isFirstComponent = index == 0
    val isLastComponent = index == (component as InsetComponent).safeComponents.size - 1

    Box(modifier = Modifier.fillMaxWidth().edgeBorder(isFirstComponent, isLastComponent)) {
        // The child, not the inset, is rendered, with the same article-level arguments as
        // ComponentItem.
        renderArticleComponent(
            articleComponent,
            articleDetail.uitAndereMedia,
            articleDetail.credit,
            findPageScreenName(articleDetail.trackingEvents),
            articleDetail.label,
            false,
            navigateToImageGallery,
            onLinkClicked,
            context,
            shareIntent,
            {},
            ArticleStyle.Regular
        )
    }
}
