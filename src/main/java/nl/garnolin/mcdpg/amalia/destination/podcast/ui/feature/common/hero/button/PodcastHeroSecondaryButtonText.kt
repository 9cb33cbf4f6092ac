/*
 * Wraps PodcastHeroSecondaryButton with a single bold 16sp text label. The label is coloured with
 * the theme's detailHeaderContent, so it matches the button's border and tint. It reads the same
 * composition-local theme, so it needs a LocalPodcastDestinationTheme provider above it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Podcast Hero button
 *
 * @param text to display
 * @param onClick triggered on TAP
 * @param modifier applied to the button
 */
@Composable
fun PodcastHeroSecondaryButtonText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalPodcastDestinationTheme.current
    val colors = theme.colors

    // onClick and modifier pass straight through, so the base button handles clicks, semantics,
    // shape and padding.
    PodcastHeroSecondaryButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            Text(
                text = text,
                color = colors.detailHeaderContent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    )
}

@Composable
private fun Preview() {
    // The preview root supplies the theme that both this label and the base button read.
    PodcastDestinationPreviewRoot(
        content = {
            PodcastHeroSecondaryButtonText(text = "Listen", onClick = { -> })
        }
    )
}
