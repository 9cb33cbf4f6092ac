/*
 * Renders an article headline as centred text of at most four lines, ellipsized when it overflows.
 * Advertorials use the bundled gotham_bold font resource in bold, while other articles use the
 * brand's primary style alias. Compact layout formats replace the caller's size and line height
 * with fixed 16sp and 20sp.
 */
package app.teaser

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zenvafen.core.model.data.ArticleItem
import brand.BrandSpecificAttributes
import generic.TeaserLayoutFormat
import generic.isCompactFormat

@Composable
fun TeaserTitle(
    article: ArticleItem,
    teaserLayoutFormat: TeaserLayoutFormat,
    fontSize: TextUnit = 22.sp,
    lineHeight: TextUnit = 26.sp,
) {
    // A null title renders as empty text, so the Text call still runs and takes up space.
    val headText = article.title ?: ""
    val fontFamily =
        if (article.isAdvertorial) {
            FontFamily(
                Font(resId = R.font.gotham_bold, weight = FontWeight.Bold),
            )
        } else {
            FontFamily(
                BrandSpecificAttributes.getPrimaryBrandStyleAlias(),
            )
        }

    // In compact formats fontSize is ignored: a caller passing 22sp still gets 16sp. The line
    // height below follows the same check.
    val headBaseSize =
        if (isCompactFormat(teaserLayoutFormat)) {
            16.sp
        } else {
            fontSize
        }

    val headBaseLineHeight =
        if (isCompactFormat(teaserLayoutFormat)) {
            20.sp
        } else {
            lineHeight
        }
    // Color.Unspecified lets Material3 Text take the ambient content color. The separate
    // lineHeight argument sets the spacing used for the four-line limit.
    Text(
        headText,
        modifier = Modifier,
        style =
        TextStyle(
            color = Color.Unspecified,
            fontSize = headBaseSize,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
        ),
        maxLines = 4,
        lineHeight = headBaseLineHeight,
        overflow = TextOverflow.Ellipsis,
    )
}
