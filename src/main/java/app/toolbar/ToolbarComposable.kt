/*
 * Draws the top bar of the main screens from plain values and optional callbacks. Flags turn the
 * back arrow and the search icon on. A missing callback hides the profile button or a tooltip, and
 * leaves the title area without a tap action. The tooltips sit in the same column, just under the
 * fixed-height bar.
 */
package app.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tooltip.ChangeRegionTooltip
import app.tooltip.LoginTooltip
import app.ui.components.IconType
import brand.ToolbarTitleTextStyle
import brand.primaryToolbarBackgroundColor
import brand.regionToolbarBackgroundColor
import android.graphics.Color as AndroidColor
import app.ui.components.Icon as TypeIcon

/**
 * The main screens' top bar: a back arrow, the brand logo or a title (a region's name, tapped to change it) over a
 * subtitle (the section), the search icon and the profile button, with the change-region and login tooltips under it.
 * The bar takes [backgroundColor] (a "#rrggbb" colour) when given, else the region or the primary toolbar colour.
 */
@Composable
fun Toolbar(
    title: String?,
    subtitle: String?,
    showBack: Boolean,
    showSearch: Boolean,
    loggedIn: Boolean = false,
    isRegion: Boolean = false,
    backgroundColor: String? = null,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
    onTitleClick: (() -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
    onChangeRegionTooltipClosed: (() -> Unit)? = null,
    onLoginTooltipClicked: (() -> Unit)? = null,
    onLoginTooltipClosed: (() -> Unit)? = null,
) {
    // Color.parseColor throws IllegalArgumentException on text it cannot parse, so a given
    // backgroundColor must be a valid colour string such as "#1A2B3C".
    val barColor = backgroundColor?.let { Color(AndroidColor.parseColor(it)) }
        ?: if (isRegion) MaterialTheme.colors.regionToolbarBackgroundColor else MaterialTheme.colors.primaryToolbarBackgroundColor
    Column(modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).background(barColor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back and search buttons follow only their flags; with a flag on and no callback,
            // the button shows but a tap does nothing.
            if (showBack) {
                IconButton(onClick = { onBackClick?.invoke() }) {
                    Icon(
                        painterResource(R.drawable.ic_back),
                        stringResource(R.string.back),
                        tint = colorResource(R.color.theme_color_toolbar_text),
                    )
                }
            }
            // The middle column takes the width the icons leave, and it is clickable only when
            // onTitleClick is given.
            Column(
                modifier = Modifier.weight(1f).then(if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A title is shown with any subtitle under it; a subtitle alone is shown by
                // itself; with neither, the brand logo is shown.
                if (title != null) {
                    Text(title, style = ToolbarTitleTextStyle, maxLines = 1)
                } else if (subtitle == null) {
                    Image(painterResource(R.drawable.default_logo), stringResource(R.string.app_name), Modifier.size(36.dp))
                }
                subtitle?.let { Text(it, style = ToolbarTitleTextStyle, maxLines = 1) }
            }
            if (showSearch) {
                IconButton(onClick = { onSearchClick?.invoke() }) {
                    // Tinted as the back arrow: the design system's white default is lost on the light bar.
                    TypeIcon(type = IconType.Search, contentDescription = stringResource(R.string.search), tint = colorResource(R.color.theme_color_toolbar_text))
                }
            }
            // The profile button appears only with a click handler, and loggedIn is passed on to
            // it.
            onProfileClick?.let { ProfileMenuButton(loggedIn, it) }
        }
        // Each tooltip gets a fixed true for its shown flag, so a caller hides one by passing null
        // callbacks.
        onChangeRegionTooltipClosed?.let { ChangeRegionTooltip(true, it) }
        // The login tooltip needs both its tap and its close handler; if either is missing, it is
        // not shown.
        if (onLoginTooltipClicked != null && onLoginTooltipClosed != null) {
            LoginTooltip(true, onLoginTooltipClicked, onLoginTooltipClosed)
        }
    }
}
