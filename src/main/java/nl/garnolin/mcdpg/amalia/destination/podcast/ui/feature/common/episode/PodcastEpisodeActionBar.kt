/*
 * Renders a row of icon buttons for episode actions and moves the rest into an overflow menu.
 * Button actions become icon buttons that use their label as content description and their test
 * tag, and every non-Button action goes to the menu. The menu appears only when there is at least
 * one non-Button action, and then it takes one of the maxButtons slots. Without a menu, every
 * button is shown whatever maxButtons is, and an empty list renders nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun PodcastEpisodeActionBar(
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    maxButtons: Int = PodcastEpisodeActionBarDefaults.MAX_BUTTONS,
) {
    if (actions.isNotEmpty()) {
        var buttons = actions.filterIsInstance<PodcastEpisodeAction.Button>()
        val overflow = actions.filter { it !is PodcastEpisodeAction.Button }.toMutableList()
        // With an overflow menu present, one button slot is taken by the menu
        if (overflow.isNotEmpty()) {
            // With maxButtons 2, three buttons and one text action, the first button stays and the
            // other two join the menu after the text action.
            overflow.addAll(buttons.drop(maxButtons - 1))
            buttons = buttons.take(maxButtons - 1)
        }
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            buttons.forEach { button ->
                PodcastEpisodeActionButton(
                    painter = painterResource(button.iconRes),
                    contentDescription = provideString(button.label),
                    onClick = button.onClick,
                    modifier = Modifier.testTag(button.testTag),
                )
            }
            if (overflow.isNotEmpty()) {
                PodcastEpisodeActionMenu(actions = overflow)
            }
        }
    }
}

@Composable
fun PreviewPodcastEpisodeActionBar() {
    PodcastDestinationPreviewRoot {
    }
}
