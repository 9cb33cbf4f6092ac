/*
 * Shows one drawable repeated across a horizontal row that never ends, with each copy tinted in
 * the embed theme's progress colour. The row serves as a progress bar that fills the bounds given
 * by the modifier.
 */
package app.elvenia.progressbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import elvenia.theme.LocalElveNiaEmbedTheme

@Composable
internal fun ElveNiaEmbedProgressBar(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    val colors = LocalElveNiaEmbedTheme.current.colors
    // Keyed on the icon and the theme colours, so the row's content lambda is rebuilt only when
    // one of them changes.
    val content: LazyListScope.() -> Unit = remember(iconRes, colors) {
        {
            // Int.MAX_VALUE items make the row effectively endless, and LazyRow composes only the
            // items currently in view.
            items(count = Int.MAX_VALUE) { _ ->
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(colors.progress),
                )
            }
        }
    }
    LazyRow(modifier = modifier, content = content)
}
