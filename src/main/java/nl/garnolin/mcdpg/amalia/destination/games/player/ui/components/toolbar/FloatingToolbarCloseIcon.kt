/*
 * Draws the Material clear icon in white, with a localized close content description so screen
 * readers can announce it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun FloatingToolbarCloseIcon() {
    // Because the content description is non-null, accessibility services treat the icon as
    // meaningful rather than decorative.
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
        tint = AmaliaColors.white,
    )
}
