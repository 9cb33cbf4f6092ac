/*
 * Renders the closing share section of the collections list: three share buttons on a colored
 * band, each passing its ShareType to shareIntent.
 */
package app.article.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.article.components.ShareButton
import app.article.components.ShareType
import com.dallania.module.network.model.ArticleDetail

@Composable
internal fun LazyItemScope.ShareButtonsItem(articleDetail: ArticleDetail, shareIntent: (ShareType) -> Unit) {
    // With no share data the item emits nothing, so the list ends after the last component.
    if (articleDetail.share != null) {
        Column(
            modifier = Modifier.fillMaxWidth().background(colorResource(2131099922)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            // The buttons always come in this order, 16dp apart, between two 32dp spacers.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                ShareButton(ShareType.FACEBOOK, shareIntent)
                ShareButton(ShareType.X, shareIntent)
                ShareButton(ShareType.WHATSAPP, shareIntent)
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
