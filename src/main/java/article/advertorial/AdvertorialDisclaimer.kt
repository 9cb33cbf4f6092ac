/*
 * Renders a padded gray disclaimer box for an article, with text and type chosen by style. UAM
 * articles show a string built from a URL read from dynamic config and get the Uam type. Every
 * other style shows the sponsor text, or a fallback string when that text is null or blank. The
 * box passes the resolved URL to the click handler, and it can be tapped only when a handler is
 * given and that URL is non-empty.
 */
package article.advertorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.components.ArticleStyle
import app.ui.components.ArticleDisclaimer
import app.ui.components.ArticleType
import com.pritefen.R
import com.pritefen.dynamicconfig.DynamicConfigUtils

@Composable
fun AdvertorialDisclaimerContent(text: String?, theme: ArticleStyle, onClick: ((String) -> Unit)?) {
    // Non-UAM styles get an empty URL, so their box is never clickable even when onClick is set.
    val disclaimerUrl = if (theme == ArticleStyle.UAM) DynamicConfigUtils.resolve(arrayOf("UAM_DISCLAIMER_URL"), "") else ""
    Box(
        modifier = Modifier
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
            .background(colorResource(id = R.color.Gray100))
            // A tap opens the disclaimer's link, which only UAM articles have.
            .clickable(enabled = onClick != null && disclaimerUrl.isNotEmpty()) { onClick?.invoke(disclaimerUrl) }
    ) {
        // The UAM check comes first, so any text passed in is ignored for UAM. For example, an
        // Advertorial theme with text "  " gets the fallback string.
        val disclaimerText = if (theme == ArticleStyle.UAM) stringResource(
            R.string.all_article_uam_disclaimer,
            disclaimerUrl,
        ) else if (text.isNullOrBlank()) stringResource(
            R.string.all_article_advertorial_disclaimer_fallback
        ) else stringResource(
            R.string.all_article_advertorial_disclaimer, text
        )
        ArticleDisclaimer(
            description = disclaimerText,
            type = when (theme) {
                ArticleStyle.UAM -> ArticleType.Uam
                else -> ArticleType.Advertorial
            },
            onTextLayout = {},
        )
    }
}
