package article.advertorial

import androidx.compose.foundation.background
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
import com.pritefen.dynamicconfig.DynamicConfigUtils

@Composable
fun AdvertorialDisclaimer(text: String?, theme: ArticleStyle, onClick: ((brand: UamBrand?) -> Unit)?) {
    Box(
        modifier = Modifier
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
            .background(colorResource(id = R.color.Gray100))
    ) {
        // The disclaimer link is read from dynamic config only for UAM articles, with an empty
        // string when unset.
        val disclaimerUrl = if (theme == ArticleStyle.UAM) DynamicConfigUtils.resolve(arrayOf("UAM_DISCLAIMER_URL"), "") else ""
        // UAM articles always use the UAM text with the link; others use the fallback when text is
        // null or blank, else the advertorial text formatted with it.
        val disclaimerText = if (theme == ArticleStyle.UAM) stringResource(
            R.string.all_article_uam_disclaimer,
            disclaimerUrl,
        ) else if (text.isNullOrBlank()) stringResource(
            R.string.all_article_advertorial_disclaimer_fallback
        ) else stringResource(
            R.string.all_article_advertorial_disclaimer, text
        )
        ArticleDisclaimer(
            message = disclaimerText,
            articleType = when (theme) {
                // Every non-UAM style is shown as an advertorial disclaimer.
                ArticleStyle.UAM -> ArticleType.Uam.instance
                else -> ArticleType.Advertorial.instance
            },
            onClick = onClick,
        )
    }
}
