/*
 * Renders one game publication as a tappable row with three parts: a state icon on the left, a
 * column in the middle with the title, a state subtitle and a premium label, and a state-driven
 * call-to-action indicator on the right. Text styles and the premium label resource are read from
 * the theme composition local, not passed in. The showAsSkeleton flag reaches each content
 * element, so the row can show as a loading placeholder while keeping its final layout. The
 * previews render the row in idle, started and completed player states, each with a long premium
 * title.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Suppress("ktlint:compose:modifier-missing-check", "ktlint:compose:compositionlocal-allowlist", "LambdaParameterEventTrailing")
@Composable
internal fun GamePublicationListItem(
    publication: GamePublicationItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Both theme lookups read the same composition local, so the row restyles whenever the
    // surrounding theme data changes.
    val gameItem = LocalThemeData.current.gameItem
    val cta = LocalThemeData.current.cta

    // The caller's modifier comes first, and clickable is applied before both paddings. This makes
    // the whole row react to taps, including its 20dp horizontal and 15dp vertical padding.
    Row(
        modifier = modifier
            .testTag("GamePublicationListItem")
            .clickable(
                onClick = onClick,
            )
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The skeleton sits on the fixed 72dp box, so the placeholder covers the full icon area,
        // not just the 36dp state image drawn inside it.
        StateIcon(
            icon = publication.icon,
            playerState = publication.playerState,
            stateImageSize = 36.dp,
            modifier = Modifier
                .size(72.dp)
                .skeleton(isVisible = showAsSkeleton),
        )

        // With weight(1f), the Row measures the icon and the indicator first and gives this box
        // the width that is left. A long title therefore shrinks the middle column instead of
        // pushing the indicator out of the row.
        Box(
            modifier = Modifier
                .weight(1f),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                // The title wraps to at most two lines and ends in an ellipsis; the long preview
                // titles exercise this case.
                Text(
                    text = publication.name,
                    style = gameItem.textStyles.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                )
                Spacer(Modifier.size(5.dp))
                // The subtitle comes from the same playerState that drives the icon and the
                // indicator, so all three stay consistent.
                StateSubtitle(
                    playerState = publication.playerState,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                )
                Spacer(Modifier.size(5.dp))
                // PremiumLabel takes the skeleton flag as a parameter rather than through a
                // skeleton modifier. It decides for itself how isPremium and the skeleton state
                // affect what it draws.
                PremiumLabel(
                    premiumLabelRes = gameItem.premiumLabelRes,
                    isPremium = publication.isPremium,
                    showAsSkeleton = showAsSkeleton,
                )
            }
        }
        // wrapContentWidth keeps the indicator at its natural width. It uses the primary
        // call-to-action text style rather than a game item style.
        StateButtonIndicator(
            playerState = publication.playerState,
            textStyle = cta.primary.textStyle,
            modifier = Modifier.wrapContentWidth(),
            showAsSkeleton = showAsSkeleton,
        )
    }
}

/**
 * Preview of the idle state with an empty icon and a premium publication.
 */
@Suppress("ktlint:compose:preview-public-check")
@Composable
@PreviewLightDark
@Preview
fun PreviewGamePublicationListItemIdle(
    isDarkTheme: Boolean,
) {
    // PreviewRoot receives the dark-theme flag, so one preview function can show both light and
    // dark appearances.
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        // The icon sources and the completion text are empty, so the preview shows layout and
        // state only, without real artwork.
        GamePublicationListItem(
            publication = GamePublicationItem(
                publicationId = "some-id",
                name = "A puzzle with a very very very very very very very very very very very very very long title",
                icon = Image(src = "", alt = ""),
                largeIcon = Image(src = "", alt = ""),
                spotlightCompletionText = "",
                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                isPremium = true,
            ),
            onClick = {},
        )
    }
}

/**
 * Shows a started game that has no progress value, with the same long premium title.
 */
@Suppress("ktlint:compose:preview-public-check")
@Composable
@PreviewLightDark
@Preview
fun PreviewGamePublicationListItemLongTextStarted(
    isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        GamePublicationListItem(
            publication = GamePublicationItem(
                publicationId = "some-id",
                name = "A puzzle with a very very very very very very very very very very very very very long title",
                icon = Image(src = "", alt = ""),
                largeIcon = Image(src = "", alt = ""),
                spotlightCompletionText = "",
                playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                isPremium = true,
            ),
            onClick = {},
        )
    }
}

/**
 * Shows a completed game that has no result value, with the same long premium title.
 */
@Suppress("ktlint:compose:preview-public-check")
@Composable
@PreviewLightDark
@Preview
fun PreviewGamePublicationListItemLongTextCompl(
    isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        GamePublicationListItem(
            publication = GamePublicationItem(
                publicationId = "some-id",
                name = "A puzzle with a very very very very very very very very very very very very very long title",
                icon = Image(src = "", alt = ""),
                largeIcon = Image(src = "", alt = ""),
                spotlightCompletionText = "",
                playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
                isPremium = true,
            ),
            onClick = {},
        )
    }
}
