/*
 * Renders an article subheading whose look is chosen by ArticleStyle. The Collections style goes
 * through HtmlText with a fixed white, centered, bold text style and a link color from resources.
 * Every other style goes through the shared body text component, with a variant picked from the
 * style. Both branches mark their node as a heading for accessibility and pass link taps to
 * onHyperLinkClicked.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.BrandSpecificAttributes
import app.ui.components.Text as BodyText
import app.ui.components.TextStyle as BodyTextStyle
import html.HtmlText

@Composable
fun SubHeader(
    text: String,
    style: ArticleStyle = ArticleStyle.Regular,
    onHyperLinkClicked: (Any) -> Unit
) {
    when (style) {
        ArticleStyle.Collections -> {
            HtmlText(
                html = text,
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .semantics(mergeDescendants = false) {
                        // Tagging the node as a heading lets accessibility services offer it in
                        // heading navigation. mergeDescendants set to false leaves the child nodes
                        // unmerged.
                        heading()
                    },
                style = style,
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(BrandSpecificAttributes.getOutlineStyle()),
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp
                ),
                linkColor = colorResource(id = R.color.neutral_200),
                onHyperLinkClicked = onHyperLinkClicked
            )
        }
        else -> {
            BodyText(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp, bottom = 4.dp)
                    .semantics(mergeDescendants = false) {
                        heading()
                    },
                content = text,
                variant = when (style) {
                    // Collections never reaches this inner when, because the outer branch handles
                    // it. Any style not listed here falls back to Body.
                    ArticleStyle.Regular -> BodyTextStyle.Body
                    ArticleStyle.Advertorial -> BodyTextStyle.Subtitle
                    ArticleStyle.UAM -> BodyTextStyle.Medium
                    else -> BodyTextStyle.Body
                },
                onLinkClick = onHyperLinkClicked
            )
        }
    }
}
