/*
 * Draws a full-width, tappable hero action: a rounded box filled with the theme's hero foreground
 * color, with a bold label centered inside in the matching on-color. Both colors come from the
 * podcast destination theme composition local, so the button has to be composed under a provider
 * of that theme, as the preview does through its preview root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastHeroPrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalPodcastDestinationTheme.current.colors

    // The caller's modifier starts the chain, so its size and position constraints apply before
    // the full width and the 50dp minimum height and width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .widthIn(min = 50.dp)
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = false) {
                // The Button role lets accessibility services announce this Box as a button even
                // though it is a plain layout.
                role = Role.Button
            }.background(
                color = colors.heroForeground,
                shape = RoundedCornerShape(5.dp)
            ).padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = colors.onHeroForeground,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            lineHeight = 20.8.sp
        )
    }
}

@Preview
@Composable
fun PreviewPodcastHeroPrimaryButton() {
    Box(modifier = Modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
        PodcastDestinationPreviewRoot {
            PodcastHeroPrimaryButton(text = "PLAY", onClick = {})
        }
    }
}
