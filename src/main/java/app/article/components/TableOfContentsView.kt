/*
 * Draws a bordered table of contents: a heading label, then one tappable row per article with a
 * large index number, the title and an arrow, with dividers between rows. The Collections theme
 * uses a different set of color resources for the text, index and border, and every other theme
 * shares the default set. Tapping a row passes the entry's own index to onClick, not its position
 * in the list.
 */
package app.article.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import brand.BrandSpecificAttributes
import com.dallania.module.network.model.TableOfContents
import app.ui.components.Icon as IconPainter
import app.ui.components.Label
import app.ui.components.LabelStyle
import app.ui.components.SizeToken

@Composable
fun TableOfContentsView(
    contents: TableOfContents,
    onClick: (Int) -> Unit,
    theme: ArticleStyle
) {
    val isCollections = (theme == ArticleStyle.Collections)
    val textColor =
        if (!isCollections) colorResource(id = R.color.content_details) else colorResource(id = R.color.neutral_200)
    val indexColor =
        if (!isCollections) colorResource(id = R.color.content_details) else colorResource(id = R.color.grey_500)
    val borderColor =
        if (!isCollections) colorResource(id = R.color.outline_surface_outline01) else colorResource(
            id = R.color.grey_600
        )
    // The first padding leaves 16dp outside the border and the second leaves 16dp inside it.
    // spacedBy then puts 16dp between the label, each row and each divider.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .border(width = 1.dp, color = borderColor)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label's own vertical padding adds to the column spacing, so the label's bottom edge
        // sits 32dp above the first row.
        Label(
            text = stringResource(id = R.string.contents_of_theme),
            style = LabelStyle.Medium,
            modifier = Modifier.padding(vertical = 16.dp)
        )

        // The index from forEachIndexed is the list position and is used only to place dividers.
        // entry.index is the number shown and the value sent to onClick, and 0 is sent when it is
        // null.
        contents.articles.forEachIndexed { index, entry ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(onClick = { onClick(entry.index ?: 0) }),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The fixed 44dp width keeps titles lined up across rows whatever number is shown.
                Text(
                    text = entry.index.toString(),
                    modifier = Modifier.width(44.dp),
                    color = indexColor,
                    fontSize = 55.sp,
                    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle())
                )
                Text(
                    text = entry.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = textColor,
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle())
                )
                // The Box centers the arrow vertically within the row, whose own alignment is Top.
                Box(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart
                ) {
                    IconPainter(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = "Ga naar artikel",
                        size = SizeToken.Small,
                        tint = textColor,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
            // Dividers go only between rows. With three articles, positions 0 and 1 each get one,
            // and position 2, the last, gets none.
            if (index < contents.articles.size - 1) {
                Divider(
                    color = borderColor,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}
