/*
 * Wraps the caller's box content in a Box that is painted with the background color of the current
 * LocalVideoColors, so any nested video UI sits on the theme's video background.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@Composable
internal fun VideoContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .background(LocalVideoColors.current.background),
        content = content
    )
}
