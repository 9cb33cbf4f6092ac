/*
 * Draws a game image with an optional status badge centred over it. StateIcon stacks the image and
 * the badge in one Box, and StateImage picks the badge drawable from the player state, drawing
 * nothing for other states. The two previews show the paused and the check badges.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

/**
 * A composable which renders an [icon] with a corresponding [playerState], the state image sized using the given
 * [stateImageSize].
 */
@Composable
internal fun StateIcon(
    icon: Image,
    playerState: GamePublicationItem.PlayerState,
    stateImageSize: Dp,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in order, each over the last, and the centred alignment puts the
    // badge over the middle of the icon.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        GameImage(icon = icon)

        // Coming after GameImage, the badge is drawn on top. The size modifier limits only the
        // badge; the icon keeps its own size.
        StateImage(playerState = playerState, modifier = Modifier.size(stateImageSize))
    }
}

/**
 * A composable which renders an [Image] on top of the other rendered image, when applicable, depending on the
 * given [PlayerState].
 */
@Composable
private fun StateImage(
    playerState: PlayerState,
    modifier: Modifier,
) {
    // Both Completed and Started match their subtypes through `is`. Any other state falls to else
    // and draws nothing, leaving only the icon. With no content description, the badge has no
    // spoken label.
    when(playerState) {
        is PlayerState.Stateful.Completed -> androidx.compose.foundation.Image(
            painter = painterResource(R.drawable.mcdpg_check_circle_icon),
            contentDescription = null,
            modifier = modifier
        )

        is PlayerState.Stateful.Started -> androidx.compose.foundation.Image(
            painter = painterResource(R.drawable.mcdpg_paused_circle_icon),
            contentDescription = null,
            modifier = modifier
        )

        else -> { /* no-op */ }
    }
}

/**
 * Started.Progress matches the Started branch, so this preview shows the paused badge at 60dp.
 */
@Preview
@Composable
fun PreviewStateIconStarted() {
    PreviewRoot {
        StateIcon(
            icon = Image("https://photos.example/puzzle-close-up.jpg", alt = ""),
            playerState = PlayerState.Stateful.Started.Progress("0.0"),
            stateImageSize = 60.dp
        )
    }
}

/**
 * Completed.Result matches the Completed branch, so this preview shows the check badge.
 */
@Preview
@Composable
fun PreviewStateIconCompleted() {
    PreviewRoot {
        StateIcon(
            icon = Image("https://photos.example/puzzle-close-up.jpg", alt = ""),
            playerState = PlayerState.Stateful.Completed.Result("0.0"),
            stateImageSize = 60.dp
        )    }
}
