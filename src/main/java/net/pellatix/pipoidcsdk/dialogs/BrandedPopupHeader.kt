/*
 * Draws a popup header row with an optional caller logo on the left and a fixed brand image plus a
 * close icon pushed to the right, with a 1dp divider line underneath. Both right-hand images
 * switch between light and dark drawables by MaterialTheme.colors.isLight, while the divider color
 * comes from PopupTheme. Tapping the close icon calls onCancel, and two previews render the header
 * with and without a logo.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.pellatix.pipoidcsdk.R

@Composable
fun BrandedPopupHeader(@DrawableRes logo: Int?, onCancel: () -> Unit) {
    // Captured as a plain value before Row so the non-composable drawBehind lambda uses it
    // directly.
    val dividerColor = PopupTheme.colors.divider
    val isLight = MaterialTheme.colors.isLight
    // The same value pads the row's bottom and offsets the line, so the divider lands at the
    // bottom edge of that padding: with the 40dp content height the line sits at y = 40dp + 10dp =
    // 50dp.
    val drawLinePadding = 10.dp
    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = drawLinePadding)
            .height(40.dp)
            .drawBehind {
                // Divider line drawn below the header, offset by the bottom padding
                drawLine(
                    color = dividerColor,
                    start = Offset(0f, size.height + drawLinePadding.toPx()),
                    end = Offset(size.width, size.height + drawLinePadding.toPx()),
                    strokeWidth = 1.dp.toPx(),
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null logo draws nothing here, so the row starts with the spacer.
        if (logo != null) {
            Image(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier.height(35.dp),
            )
        }
        // The weighted spacer takes all leftover width, pushing the brand image and close icon to
        // the end.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(
                if (isLight) {
                    R.drawable.dpg_media_account_header_logo_light
                } else {
                    R.drawable.dpg_media_account_header_logo_dark
                }
            ),
            contentDescription = null
        )
        // The icon is aligned to the row's top instead of its center, and clickable sits after
        // height, so the tap area is the 16dp icon.
        Icon(
            painter = painterResource(
                if (isLight) {
                    R.drawable.button_close_light
                } else {
                    R.drawable.button_close_dark
                }
            ),
            contentDescription = stringResource(R.string.close_dialog),
            tint = MaterialTheme.colors.onSurface,
            modifier = Modifier
                .align(Alignment.Top)
                .height(16.dp)
                .semantics { contentDescription = "closeCross" }
                .clickable { onCancel() }
        )
    }
}

@Preview
@Composable
private fun HeaderPreview() {
    BrandedPopupHeader(logo = R.drawable.dpg_account) {}
}

@Preview
@Composable
private fun NoLogoHeaderPreview() {
    BrandedPopupHeader(logo = null) {}
}
