/*
 * Renders a game publication's player state as a subtitle line. The public composable reads the
 * theme and string provider from composition locals and picks a colour for each state group. The
 * text comes either from a localized string or from the state's own text, then goes to a private
 * overload that draws it. Stateless publications draw nothing, and the previews render four of the
 * states inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Every stateful branch shares the same text style and modifier; only the colour and the text
 * source differ between them.
 */
@Composable
internal fun StateSubtitle(playerState: PlayerState, modifier: Modifier = Modifier) {
    // Composition locals can only be read during composition, so both are captured once here
    // rather than inside the branches.
    val gameStateTheme = LocalThemeData.current.gameState
    val stringProvider = LocalStringProvider.current

    when (playerState) {
        PlayerState.Stateful.Idle ->
            StateSubtitle(
                color = gameStateTheme.subtitle.colors.idle,
                textStyle = gameStateTheme.subtitle.textStyle,
                text = stringProvider.getString(StringKey.Destination.Game.NotPlayedYetSubtitle),
                modifier = modifier
            )

        is PlayerState.Stateful.Started ->
            StateSubtitle(
                color = gameStateTheme.subtitle.colors.started,
                textStyle = gameStateTheme.subtitle.textStyle,
                text = when (playerState) {
                    is PlayerState.Stateful.Started.Progress -> playerState.startedText
                    PlayerState.Stateful.Started.WithoutProgress -> stringProvider.getString(StringKey.Destination.Game.PausedSubtitle)
                },
                modifier = modifier
            )

        is PlayerState.Stateful.Completed ->
            StateSubtitle(
                color = gameStateTheme.subtitle.colors.completed,
                textStyle = gameStateTheme.subtitle.textStyle,
                text = when (playerState) {
                    // WithoutResult falls back to a fixed localized string, while Result shows its
                    // own completionText, for example "Completed: 50%".
                    PlayerState.Stateful.Completed.WithoutResult -> stringProvider.getString(StringKey.Destination.Game.CompletedSubtitle)
                    is PlayerState.Stateful.Completed.Result -> playerState.completionText
                },
                modifier = modifier
            )

        // Stateless publications show no subtitle
        PlayerState.Stateless -> Unit
    }
}

/**
 * Single place that decides how any subtitle is laid out, whatever state produced it.
 */
@Composable
private fun StateSubtitle(
    color: Color,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    // Text longer than two lines is cut and ends with an ellipsis instead of growing the layout.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = textStyle
    )
}

/**
 * PreviewRoot supplies the composition locals that StateSubtitle reads.
 */
@Preview
@Composable
internal fun PreviewStateSubtitleIdle() {
    PreviewRoot {
        StateSubtitle(GamePublicationItem.PlayerState.Stateful.Idle)
    }
}

@Preview
@Composable
internal fun PreviewStateSubtitleStarted() {
    PreviewRoot {
        StateSubtitle(GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress)
    }
}

@Preview
@Composable
internal fun PreviewStateSubtitleCompletedWithoutResult() {
    PreviewRoot {
        StateSubtitle(GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult)
    }
}

@Preview
@Composable
internal fun PreviewStateSubtitleCompletedResult() {
    PreviewRoot {
        StateSubtitle(GamePublicationItem.PlayerState.Stateful.Completed.Result("Completed: 50%"))
    }
}
