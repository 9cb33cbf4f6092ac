/*
 * Builds dismissable tooltip bubbles in Compose. Tooltip draws a small arrow above a rounded
 * surface and hides itself when that surface is tapped. ChangeRegionTooltip and LoginTooltip fill
 * it with fixed content and choose where the arrow and bubble sit. Visibility is held inside
 * Tooltip, so callers learn of dismissal only through the click callback they pass in. Neither
 * close icon has a click handler of its own, so closing happens because the tap reaches the
 * Surface.
 */
package app.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.R
import brand.BrandSpecificAttributes
import app.ui.components.Icon
import app.ui.components.IconType
import app.ui.components.SizeToken
import shapes.ArrowShape

/**
 * Centers the bubble across the width but pins the arrow to the end edge, so the arrow can point
 * at something on the right while the bubble stays centered; a tap on the bubble reports onClosed.
 */
@Composable
fun ChangeRegionTooltip(
    visible: Boolean,
    onClosed: () -> Unit
) {
    Tooltip(
        visible = visible,
        tooltipAlignment = Alignment.CenterHorizontally,
        arrowAlignment = Alignment.End,
        content = {
            ChangeRegionTooltipContent()
        },
        onTooltipClicked = {
            onClosed()
        }
    )
}

@Composable
private fun ChangeRegionTooltipContent() {
    Column {
        // SpaceBetween pushes the close icon to the far edge of the full-width row, with the title
        // at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.change_region_tooltip_title),
                modifier = Modifier.padding(16.dp),
                style = TextStyle(
                    color = colorResource(R.color.dark_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
                    lineHeight = 20.sp
                )
            )

            // This icon has no click handler; a tap on it closes the tooltip through the enclosing
            // Surface's clickable in Tooltip.
            Icon(
                size = SizeToken.Medium,
                type = IconType.XMark,
                tint = colorResource(R.color.dark_color),
                modifier = Modifier.padding(16.dp),
                contentDescription = stringResource(R.string.a11y_icon_close)
            )
        }

        // Top padding is zero because the title above already carries 16dp of padding on every
        // side.
        Text(
            text = stringResource(R.string.change_region_tooltip_text),
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            style = TextStyle(
                color = colorResource(R.color.dark_color),
                fontSize = 16.sp,
                fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Aligns both bubble and arrow to the end edge; onTextClicked is wired to the text and onClosed to
 * the bubble's surface.
 */
@Composable
fun LoginTooltip(
    visible: Boolean,
    onTextClicked: () -> Unit,
    onClosed: () -> Unit
) {
    Tooltip(
        visible = visible,
        tooltipAlignment = Alignment.End,
        arrowAlignment = Alignment.End,
        content = {
            LoginTooltipContent(onTextClicked)
        },
        onTooltipClicked = {
            onClosed()
        }
    )
}

@Composable
private fun LoginTooltipContent(onTextClicked: () -> Unit) {
    val loginText = stringResource(R.string.login_tooltip_text)
    // Used only as the accessibility description, so screen readers hear the visible text followed
    // by a period and the extra web-related sentence, which is never drawn.
    val loginWeb = "$loginText. " +
        stringResource(R.string.login_tooltip_web_related_text)
    // Underlines the first two words of the login text, including the space between them
    val annotatedText = buildAnnotatedString {
        val words = loginText.split(" ")
        var position = 0
        // For "Log in to save", index 0 styles 0 until 3 and index 1 styles 3 until 6 (the space
        // plus "in"), giving "Log in"; position tracks where the current word starts. The last
        // word is never styled, so a two-word text underlines only its first word and a one-word
        // text underlines nothing.
        words.forEachIndexed { index, word ->
            append(word)
            if (index < words.size - 1) {
                if (index < 2) {
                    // Starting one before position pulls in the preceding space; maxOf stops index
                    // 0 from starting at -1.
                    addStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline),
                        maxOf(position - 1, 0),
                        position + word.length
                    )
                }
                append(" ")
                position += word.length + 1
            } else {
                position += word.length
            }
        }
    }
    Box(
        modifier = Modifier
    ) {
        // The 64dp end padding keeps the text from running under the close icon placed at TopEnd
        // in the same Box; the whole padded text area is the click target.
        Text(
            text = annotatedText,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 16.dp, end = 64.dp, bottom = 16.dp)
                .clickable { onTextClicked() }
                .semantics {
                    contentDescription = loginWeb
                },
            style = TextStyle(
                color = colorResource(R.color.dark_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
                lineHeight = 20.sp
            )
        )

        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            size = SizeToken.Medium,
            type = IconType.XMark,
            tint = colorResource(R.color.dark_color),
            contentDescription = stringResource(R.string.a11y_icon_close)
        )
    }
}

/**
 * Hosts any content in an arrowed bubble; callers place the arrow and the bubble horizontally,
 * each on its own.
 */
@Composable
fun Tooltip(
    content: @Composable () -> Unit,
    visible: Boolean,
    tooltipAlignment: Alignment.Horizontal,
    arrowAlignment: Alignment.Horizontal,
    onTooltipClicked: () -> Unit
) {
    // Seeded from visible when first composed; after that only the surface click below changes it.
    var isVisible by remember { mutableStateOf(visible) }

    // Returning early emits nothing, so a hidden tooltip takes no space in the layout.
    if (!isVisible) return

    val arrowWidth = 16.dp
    // zIndex 1 draws the tooltip over its siblings in the same parent, and the traversal group
    // keeps screen readers reading its children together.
    Column(
        modifier = Modifier
            .semantics { isTraversalGroup = true }
            .zIndex(1f)
            .fillMaxWidth()
    ) {
        // Arrow is 16 by 8dp, clipped by ArrowShape and filled with the bubble's color so the two
        // read as one shape; the 24dp side padding insets it from the edge it is aligned to.
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .size(arrowWidth, 8.dp)
                .clip(ArrowShape)
                .background(colorResource(R.color.tooltip_background))
                .align(arrowAlignment)
        )
        Box(
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .align(tooltipAlignment)
        ) {
            // The bubble is at least 200dp wide and 20dp tall, whatever its content.
            Surface(
                modifier = Modifier
                    .defaultMinSize(minWidth = 200.dp, minHeight = 20.dp)
                    .clickable {
                        // State is cleared before the callback, so the next recomposition returns
                        // early at the isVisible check even if the callback does nothing.
                        isVisible = false
                        onTooltipClicked()
                    },
                shape = RoundedCornerShape(8.dp),
                color = colorResource(R.color.tooltip_background)
            ) {
                content()
            }
        }
    }
}
