/*
 * Renders the home page top bar from a KijkHomePageState and sends its clicks back as
 * KijkHomePageAction values through onAction. Both optional buttons are derived from the state:
 * the back button appears only for the LIVE_SPORT mountpoint, and the feedback button appears only
 * for a Content state with feedback enabled, so a Loading state never shows it. A preview renders
 * the bar with the fixed preview Content state.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.assets.icons.AmaliaIcons
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun KijkHomePageToolbar(
    state: KijkHomePageState,
    onAction: (action: KijkHomePageAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalAmaliaTypography.current
    // The safe cast yields null for Loading, and the comparison with true turns that null into
    // false.
    val isFeedbackEnabled = (state as? KijkHomePageState.Content)?.isFeedbackEnabled == true
    val backAction =
        when (state.pageConfig.mountpoint) {
            // The double braces make a lambda value that dispatches BackClick; passing null for
            // every other mountpoint lets the toolbar leave out the back button.
            AmaliaKijkMountpoint.LIVE_SPORT -> {{ onAction(KijkHomePageAction.BackClick) }}
            else -> null
        }

    KijkDestinationToolbar(
        modifier = modifier,
        onBackClick = backAction,
        actions = {
            if (isFeedbackEnabled) {
                IconButton(
                    onClick = { onAction(KijkHomePageAction.FeedbackClick) },
                    content = {
                        Icon(
                            modifier =
                                Modifier
                                    .size(24.dp),
                            imageVector = AmaliaIcons.Feedback,
                            contentDescription =
                                provideString(
                                    StringKey.Common.ContentDescription.Feedback
                                )
                        )
                    }
                )
            }
        },
        content = {
            Text(
                text = provideString(StringKey.Destination.Kijk.Home.PageTitle),
                style = typography.heading1.copy(fontSize = 22.sp, fontWeight = FontWeight.Normal)
            )
        }
    )
}

@Preview
@Composable
public fun KijkHomePageToolbarPreview() {
    KijkDestinationPreview {
        // The preview state has feedback enabled and the PLAY mountpoint, so this shows the
        // feedback icon and no back button.
        KijkHomePageToolbar(state = getPreviewVideoHomePageState(), onAction = {})
    }
}
