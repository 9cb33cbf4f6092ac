/*
 * Shows a scrollable, horizontally centred column that asks the user to log in to use their list:
 * a brand-tinted icon, a title, a message and a full-width login button. The message is plain text
 * when iconRes is null. Otherwise the first "_icon_" marker in the message string is replaced by
 * the iconRes drawable, drawn inline in the text. The button only calls onLoginButtonTap, and the
 * screen keeps no state beyond its scroll position.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import app.R
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import brand.primaryTextColor
import theme.defaultFontFamily
import theme.getBrandColor

@Composable
fun MyListLoginWallScreen(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @DrawableRes iconRes: Int? = null,
    onLoginButtonTap: () -> Unit,
) {
    // With verticalScroll, content taller than the screen scrolls instead of being clipped, and
    // Arrangement.Top stacks the items from the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top icon is always icon_local_reading_list, whatever iconRes is. A null
        // contentDescription marks it as decorative.
        Icon(
            painter = painterResource(R.drawable.icon_local_reading_list),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = getBrandColor(MaterialTheme.colors)
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Titles longer than two lines are cut off with an ellipsis.
        Text(
            modifier = Modifier.padding(horizontal = 25.dp),
            text = stringResource(id = titleRes),
            style = TextStyle(
                color = MaterialTheme.colors.primaryTextColor,
                fontSize = 22.sp,
                fontFamily = FontFamily(defaultFontFamily()),
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        if (iconRes == null) {
            Text(
                modifier = Modifier.padding(20.dp),
                text = stringResource(id = messageRes),
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        } else {
            // The message contains an "_icon_" marker that is replaced by the inline icon
            val inlineContentId = "_icon_"
            // The map key must match the id passed to appendInlineContent, or the placeholder
            // draws nothing. The Placeholder reserves a 20sp square centred on the text line, and
            // the Image fills it, tinted with the same colour as the text.
            val inlineContent = mapOf(
                inlineContentId to InlineTextContent(
                    placeholder = Placeholder(
                        width = 20.sp,
                        height = 20.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    ),
                    children = {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryTextColor)
                        )
                    }
                )
            )
            val text = stringResource(id = messageRes)
            // For example, "Tap _icon_ to save" splits into ["Tap ", " to save"], so the icon
            // lands between the two parts. Without a marker there is one token, and the icon is
            // appended after the whole message. Only the first two tokens are used, so any text
            // after a second marker is not shown.
            val tokens = text.split(inlineContentId)
            val str = buildAnnotatedString {
                append(tokens.getOrNull(0))
                appendInlineContent(inlineContentId)
                // The Elvis fallback covers a message with no marker, where there is no second
                // token.
                append(tokens.getOrNull(1) ?: "")
            }
            // The inlineContent map must be passed to Text, or the reserved placeholder stays
            // empty.
            Text(
                modifier = Modifier.padding(20.dp),
                text = str,
                inlineContent = inlineContent,
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
        // The button spans the full width minus 30dp on each side.
        Button(
            modifier = Modifier
                .padding(horizontal = 30.dp),
            text = stringResource(id = R.string.reading_list_login_btn),
            variant = ButtonVariant2.Primary,
            fullWidth = true,
            onClick = { onLoginButtonTap() }
        )
    }
}
