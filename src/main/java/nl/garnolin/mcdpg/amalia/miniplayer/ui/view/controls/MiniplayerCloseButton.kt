/*
 * Draws a round, clickable close icon for the miniplayer, tinted with a colour the caller passes
 * in, plus a preview that shows it on black. The preview builds the miniplayer theme from the
 * current context and takes both the icon colour and the drawable from it, so the button itself
 * reads no theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.ui.Alignment
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.MiniplayerPreviewThemeFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

@Composable
fun MiniplayerCloseButton(
    color: Color,
    @DrawableRes icon: Int,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping before clickable keeps the click ripple inside the circle; with no size in the
    // caller's modifier, the Box wraps the 14 dp icon.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(onClick = { onCloseClicked() }),
        contentAlignment = Alignment.Center
    ) {
        // The tint replaces the drawable's own colours, and the description comes from the shared
        // string keys for screen readers.
        Image(
            painter = painterResource(icon),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}

@Suppress("UNUSED")
@Composable
fun PreviewMiniplayerCloseButton(theme: MCDPGMiniplayerThemeData) {
    val miniplayerTheme = MiniplayerPreviewThemeFactory.createMiniplayerTheme(LocalContext.current, theme)

    PreviewRoot(theme = theme) {
        Box(Modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
            // The click handler is empty because the preview only renders.
            MiniplayerCloseButton(
                color = miniplayerTheme.colors.icons,
                icon = miniplayerTheme.icons.close,
                onCloseClicked = {}
            )
        }
    }
}
