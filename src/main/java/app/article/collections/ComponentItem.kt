/*
 * Renders one non-inset article component as a LazyColumn item. Optional horizontal padding wraps
 * a column that passes the component and article-level data to renderArticleComponent.
 */
package app.article.collections

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.components.ShareType
import app.article.components.renderArticleComponent
import analytics.findPageScreenName
import app.article.components.ArticleStyle
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.Intro

@Composable
internal fun LazyItemScope.ComponentItem(
    picturePadding: Dp,
    streamNode01: ArticleComponent,
    articleDetail: ArticleDetail,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String?) -> Unit,
    context: Context,
    shareIntent: (ShareType) -> Unit
) {
    // This padding comes on top of the list's content padding: 16dp for pictures and 0dp
    // otherwise.
    Box(modifier = Modifier.padding(horizontal = picturePadding)) {
        Column {
            // An Intro gets 8dp of space above and 24dp below; every other component gets no extra
            // spacing.
            val isIntro = streamNode01 is Intro
            if (isIntro) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Media, credit, the screen name found in the tracking events and the label come from
            // articleDetail. The other arguments are the same constants InsetComponentItem passes,
            // so both item kinds render components alike.
            renderArticleComponent(
                streamNode01,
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
            if (isIntro) {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
