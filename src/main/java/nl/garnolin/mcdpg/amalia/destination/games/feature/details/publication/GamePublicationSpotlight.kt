/*
 * Renders the spotlight block of a game publication's details: a clickable state icon, an optional
 * premium label and title, then text and a play button that depend on the player state. Sizes and
 * text styles come from the spotlight section of LocalThemeData. StateContent picks what follows
 * the header from the publication's playerState. The showAsSkeleton flag is passed to every
 * element's skeleton modifier except the premium label. The previews at the end render the idle,
 * started and completed states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData

@Composable
internal fun GamePublicationSpotlight(
    publication: GamePublicationItem,
    isTitleVisible: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // Both theme sections are read from the composition local, so the block follows whatever theme
    // the caller provides.
    val data = LocalThemeData.current.spotlight
    val gameItem = LocalThemeData.current.gameItem
    Column(
        modifier = modifier.testTag("GamePublicationSpotlight"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The state image is half the icon size; for example, a spotlight image size of 120 gives
        // a 120dp icon with a 60dp state image inside it.
        StateIcon(
            icon = publication.largeIcon,
            playerState = publication.playerState,
            stateImageSize = (data.image.size / 2).dp,
            modifier = Modifier
                .size(data.image.size.dp)
                .clickable(onClick = onPlayClick)
                .skeleton(isVisible = showAsSkeleton)
        )

        // Each optional element brings its own 15dp spacer, so no gap is left when the element is
        // hidden.
        if (publication.isPremium) {
            Spacer(modifier = Modifier.size(15.dp))
            Image(
                imageVector = ImageVector.vectorResource(gameItem.premiumLabelRes),
                contentDescription = "Premium Label",
                modifier = Modifier.size(width = 84.dp, height = 25.dp)
            )
        }

        if (isTitleVisible) {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = publication.name,
                fontSize = 20.sp,
                style = data.textStyles.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton)
            )
        }

        // Everything below the header is chosen by the player state.
        StateContent(publication, data, showAsSkeleton, onPlayClick)
    }
}

@Composable
private fun StateContent(item: GamePublicationItem, data: SpotlightThemeData, showAsSkeleton: Boolean, onPlayClick: () -> Unit) {
    // Stateless, Idle and every Started state get a play button. Completed states get completion
    // text and no button. The else branch renders nothing for any other state.
    when (val state = item.playerState) {
        GamePublicationItem.PlayerState.Stateless,
        GamePublicationItem.PlayerState.Stateful.Idle,
        is GamePublicationItem.PlayerState.Stateful.Started -> {
            // Only the Progress kind of Started carries startedText, so other Started states go
            // straight to the button.
            if (state is GamePublicationItem.PlayerState.Stateful.Started.Progress) {
                Spacer(modifier = Modifier.size(15.dp))
                Text(
                    text = state.startedText,
                    style = data.textStyles.subtitle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .padding(horizontal = 20.dp)
                        .skeleton(isVisible = showAsSkeleton)
                )
            }
            Spacer(modifier = Modifier.size(15.dp))
            // The button receives the player state and both the primary and secondary themes, so
            // the choice between them is left to PlayButton.
            PlayButton(
                playerState = item.playerState,
                primaryThemeData = data.buttons.primary,
                secondaryThemeData = data.buttons.secondary,
                onClick = onPlayClick,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton)
            )
        }
        is GamePublicationItem.PlayerState.Stateful.Completed -> {
            Spacer(modifier = Modifier.size(15.dp))
            // The completion text comes from the item itself rather than from the state, so it
            // shows for every Completed state.
            Text(
                text = item.spotlightCompletionText,
                style = data.textStyles.subtitle,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .skeleton(isVisible = showAsSkeleton)
            )
            // A Result state adds its own completionText directly under the first line, with no
            // spacer between them.
            if (state is GamePublicationItem.PlayerState.Stateful.Completed.Result) {
                Text(
                    text = state.completionText,
                    color = LocalThemeData.current.gameState.subtitle.colors.completed,
                    style = data.textStyles.subtitle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 5.dp)
                        .skeleton(isVisible = showAsSkeleton)
                )
            }
        }
        else -> {}
    }
}

/**
 * Each preview renders in light and dark through PreviewLightDark, and once more for every value
 * from BooleanPreviewProvider.
 */
@Preview
@PreviewLightDark
@Composable
internal fun PreviewGamePublicationSpotlight(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme
    ) {
        // Only the required arguments are passed, so the skeleton stays off and the default
        // modifier is used.
        GamePublicationSpotlight(
            publication = PreviewGamePublicationItemData.idle(),
            isTitleVisible = true,
            onPlayClick = {}
        )
    }
}

@Preview
@PreviewLightDark
@Composable
internal fun PreviewGamePublicationSpotlightStarted(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme
    ) {
        GamePublicationSpotlight(
            publication = PreviewGamePublicationItemData.started(),
            isTitleVisible = true,
            onPlayClick = {}
        )
    }
}

@Preview
@PreviewLightDark
@Composable
internal fun PreviewGamePublicationSpotlightCompleted(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme
    ) {
        GamePublicationSpotlight(
            publication = PreviewGamePublicationItemData.completed(),
            isTitleVisible = true,
            onPlayClick = {}
        )
    }
}
