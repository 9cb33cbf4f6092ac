/*
 * Draws a comments icon in a centered row with a background color, and beside it the count when
 * that count is positive. CounterSize supplies the padding, icon size and font size, while colors
 * and typography come from Tokens and CounterTokens through color resources and the fontFamily and
 * fontWeight helpers. The caller's modifier comes first in the chain, ahead of the background and
 * padding.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.CounterTokens
import app.design.StringIds
import app.design.Tokens
import app.ui.util.fontFamily
import app.ui.util.fontWeight

@Composable
fun Counter(
    count: Int,
    counterSize: CounterSize,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the padded area is filled with the background color; the
    // minimum width converts the icon size's value to dp and applies to the content inside the
    // padding.
    Row(
        modifier = modifier
            .background(colorResource(Tokens.counterBackgroundColor))
            .padding(
                horizontal = counterSize.paddingHorizontal,
                vertical = counterSize.paddingVertical,
            )
            .defaultMinSize(minWidth = counterSize.iconSize.value.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn for every count, and its content description comes from a string
        // resource.
        Icon(
            type = IconType.Comments,
            size = counterSize.iconSize,
            tint = colorResource(Tokens.counterIconColor),
            contentDescription = stringResource(StringIds.counterIconDescription),
        )

        // The number is only shown for a positive count
        if (count > 0) {
            // The spacer sits inside the check, so a count of 0 or -3 leaves the icon alone with
            // no trailing gap.
            Spacer(modifier = Modifier.width(CounterTokens.spacerWidth))
            Text(
                text = count.toString(),
                color = colorResource(Tokens.counterTextColor),
                fontSize = counterSize.fontSize,
                fontFamily = fontFamily(CounterTokens.fontFamily),
                fontWeight = fontWeight(CounterTokens.fontWeight),
                // Line height grows with the font size of the counter size
                lineHeight = counterSize.fontSize * CounterTokens.lineHeightScale,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
