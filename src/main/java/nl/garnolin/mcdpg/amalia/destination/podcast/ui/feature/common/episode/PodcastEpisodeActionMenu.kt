/*
 * Shows an overflow button that opens a dropdown of episode actions, styled with the podcast
 * destination theme's colors and typography. A single remembered boolean drives visibility: the
 * button sets it to true, and dismissing the menu or choosing an item sets it to false. The
 * caller's modifier applies only to the button.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

@Composable
fun PodcastEpisodeActionMenu(
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier
) {
    val colors: PodcastDestinationColors = LocalPodcastDestinationTheme.current.colors
    val typography: PodcastDestinationTypography = LocalPodcastDestinationTheme.current.typography
    // The remembered flag keeps its value across recompositions, so the menu stays open until it
    // is dismissed or an item is chosen.
    var isShown: Boolean by remember { mutableStateOf(false) }
    // The Box wraps both the button and the menu so the DropdownMenu anchors to the button's
    // position.
    Box {
        PodcastEpisodeActionButton(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            contentDescription = provideString(StringKey.Common.ContentDescription.Menu),
            onClick = {
                isShown = true
            },
            modifier = modifier.testTag("PodcastEpisodeActionOverflow")
        )
        // This is built from a fresh Modifier rather than the parameter, so the caller's modifier
        // and the button's test tag do not reach the menu.
        val dropdownModifier: Modifier = Modifier
            .background(colors.dropdownBackground, RoundedCornerShape(5.dp))
        // The offset moves the menu 5 dp down from its anchor, and its background has 5 dp rounded
        // corners.
        DropdownMenu(
            expanded = isShown,
            onDismissRequest = { isShown = false },
            modifier = dropdownModifier,
            offset = DpOffset(0.dp, 5.dp),
        ) {
            // Items appear in list order, and each label is resolved through provideString. An
            // empty list still opens a menu, but with no items.
            actions.forEach { action: PodcastEpisodeAction ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = provideString(action.label),
                            color = colors.bodyText,
                            style = typography.largeBody
                        )
                    },
                    onClick = {
                        // Close the menu before running the selected action
                        isShown = false
                        action.onClick()
                    }
                )
            }
        }
    }
}
