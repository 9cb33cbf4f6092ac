/*
 * Draws a tappable outlined box for the podcast hero around any composable content the caller
 * supplies. Its border and faint fill both come from the theme's detailHeaderContent colour. The
 * theme is read from a composition local, so the button must sit inside a provider of
 * LocalPodcastDestinationTheme, as the preview does through PodcastDestinationPreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Custom Secondary Button used for Hero component of Podcast Pages
 *
 * @param onClick triggered on TAP
 * @param modifier applied to Button
 * @param content Button content
 */
@Composable
fun PodcastHeroSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val theme = LocalPodcastDestinationTheme.current
    val colors = theme.colors
    // The fill is the border colour at 10% opacity, so the box shows a faint tint of the same
    // colour behind its outline.
    val backgroundColor = colors.detailHeaderContent.copy(alpha = 0.1f)
    val shape = RoundedCornerShape(5.dp)


    // Padding is applied after the background and border, so it insets the content inside the
    // drawn shape rather than adding space outside it.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clickable { onClick() }
            .semantics(mergeDescendants = false) {
                // Role.Button lets accessibility services announce the box as a button; with
                // mergeDescendants set to false, the child content keeps its own semantics nodes.
                role = Role.Button
            }
            .background(
                color = backgroundColor,
                shape = shape
            )
            .border(
                width = 1.dp,
                color = colors.detailHeaderContent,
                shape = shape
            )
            .padding(start = 15.dp, end = 15.dp, top = 10.dp, bottom = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Shows the button with a sample bold "Listen" label inside the preview root, which provides the
 * theme the button reads.
 */
@Composable
fun PreviewPodcastHeroSecondaryButton() {
    PodcastDestinationPreviewRoot(
        content = {
            PodcastHeroSecondaryButton(
                onClick = { -> },
                content = { Text(text = "Listen", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            )
        }
    )
}
