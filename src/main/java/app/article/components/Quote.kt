/*
 * Renders a pull quote inside a selectable container, using one of two layouts chosen by article
 * style. The Collections style gets a centred layout with white text in the primary brand font.
 * Every other style gets a left-aligned layout whose quote font comes from quoteFontFamily. Both
 * layouts stack the same quote icon, the quote text and an optional author line in a Column, and
 * leave out the author line when author is null.
 */
package app.article.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.BrandSpecificAttributes

@Composable
fun showQuote(text: String, author: String?, style: ArticleStyle = ArticleStyle.Regular) {
    // Both branches sit inside this container, so the user can select and copy the quote and
    // author text in either layout.
    SelectionContainer {
        // Only Collections takes the centred branch; Regular (the default) and Advertorial fall
        // into this first branch.
        if (style != ArticleStyle.Collections) {
            // mergeDescendants with an empty block makes accessibility services treat the icon,
            // quote and author as one node, so the icon's content description and both texts are
            // read together.
            Column(
                modifier = Modifier.padding(horizontal = 45.dp, vertical = 20.dp).semantics(mergeDescendants = true) {
                }
            ) {
                // The icon uses the inactive quote-icon tint and the same content description in
                // both branches.
                Icon(
                    painter = painterResource(R.drawable.ic_slack_quote_24dp),
                    contentDescription = stringResource(id = R.string.cd_quote),
                    tint = colorResource(id = R.color.colorQuoteIconInactive)
                )

                // The quote is 26sp with a 30sp line height, and the 10dp vertical padding
                // separates it from the icon above and the author below.
                Text(
                    text = text,
                    modifier = Modifier.padding(vertical = 10.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.piTextColour),
                        fontSize = 26.sp,
                        fontFamily = quoteFontFamily(style),
                        lineHeight = 30.sp
                    )
                )
                // A null author adds no child at all, so no empty line or extra spacing appears.
                author?.let {
                    Text(
                        text = it,
                        style = TextStyle(
                            color = colorResource(id = R.color.colorTextSecondary),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        } else {
            // Centring here applies to the whole Column: the icon and author line are centred
            // horizontally, while textAlign below centres each line within the quote itself.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_slack_quote_24dp),
                    contentDescription = stringResource(id = R.string.cd_quote),
                    tint = colorResource(id = R.color.colorQuoteIconInactive)
                )

                // The colour is a fixed white rather than a colour resource, and the 32dp vertical
                // padding separates the quote from the icon and the author.
                Text(
                    text = text,
                    modifier = Modifier.padding(vertical = 32.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontFamily = FontFamily(
                            BrandSpecificAttributes.getPrimaryBrandStyleAlias()
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                )
                // The author keeps the default start alignment within its own Text, with 32dp
                // horizontal padding and semi-bold weight.
                author?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = 32.dp),
                        style = TextStyle(
                            color = colorResource(id = R.color.textColorMedium),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 20.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Picks the quote font for the non-Collections layout: Advertorial articles get the bundled Open
 * Sans regular font, and all other styles get the brand's tertiary style.
 */
@Composable
private fun quoteFontFamily(style: ArticleStyle): FontFamily {
    return when (style) {
        ArticleStyle.Advertorial -> FontFamily(Font(R.font.opensans_regular))
        else -> FontFamily(BrandSpecificAttributes.getTertiaryBrandStyle())
    }
}
