package app.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.abtest.AbTestFlags
import app.experiment.LabelStyle
import app.experiment.loginTooltipStyle
import app.ui.util.ScreenUtil

@Composable
fun ProfileMenuButton(loggedIn: Boolean, onLoginClicked: () -> Unit) {
    // Large screens always use the icon, 48 by 48. The test-driven label style and its wider
    // button only apply on other screens.
    if (ScreenUtil.isLargeScreen()) {
        IconButton(
            onClick = onLoginClicked,
            modifier = Modifier.size(48.dp, 48.dp),
        ) {
            Image(
                painter = painterResource(
                    id = if (loggedIn) R.drawable.ic_profile_logged_in_icon else R.drawable.ic_profile_logged_out_icon
                ),
                contentDescription = stringResource(id = R.string.profile_menu),
            )
        }
    } else {
        val icon =
            painterResource(id = if (loggedIn) R.drawable.ic_profile_logged_in_icon else menuIconRes())
        val width = menuButtonWidth(loggedIn)
        IconButton(
            onClick = onLoginClicked,
            modifier = Modifier.size(width, 48.dp),
        ) {
            Image(
                painter = icon,
                contentDescription = stringResource(id = R.string.profile_menu),
            )
        }
    }
}

/**
 * Picks the logged-out image for smaller screens. The TEXT style uses the label image, and both
 * icon styles use the plain icon.
 */
private fun menuIconRes(): Int {
    val loginTooltipStyle = AbTestFlags.loginTooltipStyle()
    return when (loginTooltipStyle) {
        LabelStyle.ICON, LabelStyle.ICON_TOOLTIP -> R.drawable.ic_profile_logged_out_icon
        LabelStyle.TEXT -> R.drawable.ic_profile_login_label
    }
}

// The text label needs a wider button; it is only shown while logged out.
private fun menuButtonWidth(loggedIn: Boolean): Dp {
    // Must stay in step with menuIconRes(). Otherwise the label image would be drawn in a 48dp
    // button, or the icon in a 96dp one.
    if (!loggedIn && AbTestFlags.loginTooltipStyle() == LabelStyle.TEXT) {
        return 96.dp
    }
    return 48.dp
}
