package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccessData

/**
 * Displays the "CompletedGame" state as an animated view
 * with an optional Close button to allow users to dismiss the overlay.
 *
 * @param data The [AmaliaGameConfig.CompletedSuccessData] describing the content shown on completion.
 * If `null` nothing is shown.
 * @param isCompleted When `true` the completed UI is shown (animated).
 * @param onClose Optional callback invoked when the close control is tapped.
 *                If `null` no close button is shown.
 */
@Composable
internal fun CompletedGame(
    data: AmaliaGameConfig.CompletedSuccessData?,
    isCompleted: Boolean,
    onClose: (() -> Unit)?,
) {
    // Returning early skips the animation entirely, so a null config shows nothing even when
    // isCompleted is true.
    if (data == null) return

    // Toggling isCompleted scales the view in or out instead of removing it abruptly.
    AnimatedVisibility(
        visible = isCompleted,
        enter = scaleIn(),
        exit = scaleOut(),
    ) {
        GameCompletedSuccess(
            data = GameCompletedSuccessData(
                title = data.title,
                subtitle = data.subtitle,
                iconImage = data.iconImage,
                close = onClose?.let { GameCompletedSuccessData.Close(data.closeText, it) },
            ),
        )
    }
}
