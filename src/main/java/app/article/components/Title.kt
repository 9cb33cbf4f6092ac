/*
 * Renders an article title whose look depends on ArticleStyle. Regular, UAM and Advertorial map to
 * variants of the app Text component, left-aligned with 15dp side padding. Collections instead
 * uses a Material Text, full width and centered, in the collections font with a shadow.
 */
package app.article.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Text
import app.ui.components.HorizontalAlignment
import app.ui.components.TextStyle
import app.ui.fonts.collectionsFont

@Composable
fun Title(modifier: Modifier = Modifier, text: String, style: ArticleStyle = ArticleStyle.Regular) {
    if (style != ArticleStyle.Collections) {
        val textStyle = when (style) {
            // Any ArticleStyle not listed here falls back to Overline, the same as Regular.
            ArticleStyle.Regular -> TextStyle.Overline
            ArticleStyle.UAM -> TextStyle.Large
            ArticleStyle.Advertorial -> TextStyle.Heading
            else -> TextStyle.Overline
        }
        Text(
            content = text,
            variant = textStyle,
            modifier = modifier
                .padding(start = 15.dp, end = 15.dp, top = 5.dp),
            alignment = HorizontalAlignment.LEFT
        )
    }
    else
    {
        // This uses the older material Text rather than the app component, so the full TextStyle
        // is given here.
        MaterialText(
            text = text,
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = androidx.compose.ui.text.TextStyle(
                color = Color.White,
                fontSize = 26.sp,
                lineHeight = 34.sp,
                fontFamily = FontFamily(collectionsFont),
                fontWeight = FontWeight(750),
                textAlign = TextAlign.Center,
                shadow = Shadow(
                    color = colorResource(id = 2131099922),
                    offset = Offset(0f, 0f),
                    blurRadius = 2f
                )
            )
        )
    }
}
