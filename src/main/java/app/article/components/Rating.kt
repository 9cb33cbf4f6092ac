/*
 * Draws a bordered rating card with a single-line title, an optional subtitle and a row of star
 * images. The first count stars are tinted with the star colour, and the rest keep the drawable's
 * own colours. The card fills the available width.
 */
package app.article.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.defaultTitleTextStyle

@Composable
fun showRating(title: String, subtitle: String?, count: Int) {
    // Padding comes before background and border in the chain, so the fill and the 1dp border are
    // inset 15dp horizontally and 20dp vertically from the card's outer edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 20.dp)
            .background(colorResource(id = R.color.colorCardBackground))
            .border(BorderStroke(1.dp, colorResource(id = R.color.dividerColour))),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner 15dp padding keeps the text clear of the border, and spacedBy puts 5dp only
        // between children that are present.
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // maxLines = 1 keeps long titles to one line; the style copies the brand's default
            // title style and overrides only the size.
            Text(
                text = title,
                maxLines = 1,
                style = defaultTitleTextStyle().copy(
                    fontSize = 24.sp
                ),
            )
            // A null subtitle adds no child, so the star row follows the title directly.
            subtitle?.let {
                Text(
                    text = it,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.ratingTextColour),
                        lineHeight = 26.sp
                    ),
                )
            }
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Tinted stars for the rating, then untinted ones up to five.
                repeat(count) {
                    // A null contentDescription marks each star as decorative, so the rating value
                    // itself is not announced by accessibility services.
                    Image(
                        painter = painterResource(id = R.drawable.ic_star_white_24dp),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.colorStar))
                    )
                }
                // For count 3 this draws 2 untinted stars, five in total. For count 7, repeat(-2)
                // runs zero times, leaving seven tinted stars. A negative count such as -1 draws
                // no tinted stars and six untinted ones.
                repeat(5 - count) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_star_white_24dp),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
