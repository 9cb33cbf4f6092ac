/*
 * Draws share buttons near the end of an article, and draws nothing when detail.share is null. The
 * Collections style gets a centred row of three fixed buttons between 32dp and 64dp spacers. Every
 * other style uses ShareButtons followed by a 10dp spacer. Both paths hand the same onClick to the
 * buttons.
 */
package app.article.components

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.ArticleDetail

class ShareItem(
    private val style: ArticleStyle,
    private val detail: ArticleDetail,
    private val onClick: (ShareType) -> Unit
) {
    @Composable
    fun renderShareButtons(lazyItemScope: LazyItemScope) {
        // Style is checked first. A Collections article with null share never reaches the else-if
        // branch, so it renders nothing.
        if (style == ArticleStyle.Collections) {
            if (detail.share != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(32.dp))
                    // The buttons sit 16dp apart, in the order Facebook, X, WhatsApp.
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        ShareButton(ShareType.FACEBOOK, onClick)
                        ShareButton(ShareType.X, onClick)
                        ShareButton(ShareType.WHATSAPP, onClick)
                    }
                    Spacer(Modifier.height(64.dp))
                }
            }
        } else if (detail.share != null) {
            ShareButtons(onClick)
            Spacer(
                Modifier.height(10.dp)
            )
        }
    }
}
