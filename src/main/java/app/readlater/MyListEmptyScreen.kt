/*
 * Shows a centred placeholder for an empty list: a brand-tinted icon, a gray title of up to two
 * lines, and a gray subtitle below it. When a drawable is passed as icon, the subtitle string is
 * split at the marker _icon_ and rebuilt as annotated text, and that drawable fills the
 * placeholder through the inlineContent map; without a drawable, the subtitle is shown as plain
 * text.
 */
package app.readlater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.defaultFontFamily
import theme.getBrandColor

@Composable
fun MyListEmptyScreen(@StringRes title: Int, @StringRes subtitle: Int, @DrawableRes icon: Int? = null) {
    // The title and subtitle stay centred horizontally and vertically.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This top icon always uses the download drawable; the icon parameter only affects the
        // subtitle.
        Icon(
            painter = painterResource(id = R.drawable.download),
            tint = getBrandColor(MaterialTheme.colors),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            stringResource(id = title),
            modifier = Modifier.padding(horizontal = 25.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = Color.Gray,
                fontSize = 22.sp,
                fontFamily = FontFamily(defaultFontFamily()),
                textAlign = TextAlign.Center
            )
        )

        // With no icon, the subtitle is shown as written, so any _icon_ marker in it appears as
        // literal text.
        if (icon == null) {
            Text(
                stringResource(id = subtitle),
                modifier = Modifier.padding(20.dp),
                style = TextStyle(
                    color = Color.Gray,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        } else {
            // The map key must equal the id passed to appendInlineContent below, or the
            // placeholder has no content to draw; the 20 sp square box is centred on the text
            // line, and the drawable is tinted gray to match the subtitle.
            val inlineContent = mapOf(
                "_icon_" to InlineTextContent(
                    Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Color.Gray)
                    )
                }
            )
            // The subtitle marks the place of the icon with "_icon_"
            val parts = stringResource(id = subtitle).split("_icon_")
            // split always returns at least one element, so the first part is never missing; for
            // "Tap _icon_ to save" the parts are "Tap " and " to save", and the icon lands between
            // them.
            val text = buildAnnotatedString {
                append(parts.getOrNull(0))
                appendInlineContent("_icon_")
                // With no marker in the string, the second part is absent and the icon ends up
                // after the whole subtitle; any text after a second marker is not shown.
                append(parts.getOrNull(1) ?: "")
            }
            Text(
                text,
                modifier = Modifier.padding(20.dp),
                inlineContent = inlineContent,
                style = TextStyle(
                    color = Color.Gray,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
