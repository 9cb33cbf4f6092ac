/*
 * Shows the call-to-action on a game publication's details by turning the player's state into a
 * button theme and a localized label, then drawing them through TextCtaButton. Idle, stateless and
 * completed states all get the primary theme with the play label. A started state gets the
 * secondary theme with the continue label. The preview composables render the button inside
 * PreviewRoot, taking both themes from the CTA entry of LocalThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState.Stateful
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun PlayButton(
    playerState: GamePublicationItem.PlayerState,
    primaryThemeData: ButtonThemeData,
    secondaryThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is an expression, so it must cover every PlayerState subtype. Started and Completed
    // are matched with is, so each of their variants lands in one branch. Idle and Stateless are
    // compared by equality.
    val data = when (playerState) {
        GamePublicationItem.PlayerState.Stateful.Idle,
        GamePublicationItem.PlayerState.Stateless,
        is GamePublicationItem.PlayerState.Stateful.Completed,
        -> PlayButtonData(primaryThemeData, StringKey.Destination.Game.PlayGameCta)
        is GamePublicationItem.PlayerState.Stateful.Started -> PlayButtonData(
            secondaryThemeData,
            StringKey.Destination.Game.ContinueGameCta,
        )
    }
    // The label is looked up through LocalStringProvider during composition. The test tag is added
    // to the caller's modifier rather than replacing it.
    TextCtaButton(
        text = LocalStringProvider.current.getString(data.stringKey),
        buttonThemeData = data.theme,
        onClick = onClick,
        modifier = modifier.testTag("PlayButton"),
    )
}

/**
 * Previews pass Stateful.Started.WithoutProgress and Stateful.Completed.WithoutResult, matching the is checks above.
 */
@Composable
fun PreviewPlayButtonStarted() {
    PreviewRoot {
        PlayButton(
            playerState = Stateful.Started.WithoutProgress,
            primaryThemeData = LocalThemeData.current.cta.primary,
            secondaryThemeData = LocalThemeData.current.cta.secondary,
            onClick = {},
        )
    }
}

@Composable
fun PreviewPlayButtonCompleted() {
    PreviewRoot {
        PlayButton(
            playerState = Stateful.Completed.WithoutResult,
            primaryThemeData = LocalThemeData.current.cta.primary,
            secondaryThemeData = LocalThemeData.current.cta.secondary,
            onClick = {},
        )
    }
}

/**
 * Idle shows the same primary theme and play label as the completed preview, because both share
 * the first branch.
 */
@Composable
fun PreviewPlayButtonIdle() {
    PreviewRoot {
        PlayButton(
            playerState = Stateful.Idle,
            primaryThemeData = LocalThemeData.current.cta.primary,
            secondaryThemeData = LocalThemeData.current.cta.secondary,
            onClick = {},
        )
    }
}
