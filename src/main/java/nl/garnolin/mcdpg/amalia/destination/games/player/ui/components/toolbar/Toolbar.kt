/*
 * Draws a top app bar with a close button on the left, a premium image in the centre only for
 * premium content, and feedback and share buttons on the right. Bar and icon colours come from the
 * theme's toolbar palette, chosen by the premium flag. Each right-hand button is shown or hidden
 * by whether its callback is null, and a fade animates the change. The preview function renders
 * the bar with every callback set.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.foundation.Image
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

// Fades the content in or out depending on whether the action is set.
@Composable
private fun RowScope.AnimatedFadeActionVisibility(
    action: (() -> Unit)?,
    content: @Composable AnimatedVisibilityScope.(action: () -> Unit) -> Unit
) {
    // The visibility depends only on whether a callback was passed, so a caller hides a button by
    // passing null rather than through a separate flag.
    AnimatedVisibility(
        visible = action != null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The content is only invoked with a non-null callback, so the buttons inside never get a
        // null onClick; when action is null this block composes nothing.
        action?.let { content(it) }
    }
}

/**
 * CenterAlignedTopAppBar is an experimental Material 3 API, so the opt-in is required to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    isPremium: Boolean,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    onFeedback: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The theme comes from a composition local, so Toolbar must be composed inside a provider of
    // LocalGameDestinationPlayerTheme, such as PreviewTheme.
    val theme = LocalGameDestinationPlayerTheme.current

    // For example, isPremium = true takes the premium palette for the background and every icon
    // tint; false takes the default palette.
    val colors = if (isPremium) theme.colors.toolbar.premium else theme.colors.toolbar.default

    // The caller's modifier is applied to the close button's Row, not to the bar, which always
    // fills the full width.
    CenterAlignedTopAppBar(
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            Row(
                modifier = modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start
            ) {
                // The test tags "CloseButton", "FeedbackButton" and "ShareButton" are what UI
                // tests use to find these buttons, so renaming them breaks those lookups.
                IconButton(
                    modifier = Modifier
                        .testTag("CloseButton")
                        .align(Alignment.CenterVertically),
                    onClick = onClose
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                        tint = colors.icons
                    )
                }
            }
        },
        title = {
            if (isPremium) {
                // For non-premium content the title slot stays empty, so nothing is drawn in the
                // centre.
                Row(
                    modifier = Modifier
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(theme.icons.premiumIconRes),
                        contentDescription = "Premium game icon",
                        alignment = Alignment.Center,
                    )
                }
            }
        },
        actions = {
            Row(
                modifier = Modifier
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Feedback comes before share in the Row, so when both are set, feedback sits to
                // the left of share.
                AnimatedFadeActionVisibility(onFeedback) {
                    IconButton(
                        modifier = Modifier
                            .testTag("FeedbackButton")
                            .align(Alignment.CenterVertically),
                        onClick = it
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = theme.icons.feedbackIconRes),
                            contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                            tint = colors.icons
                        )
                    }
                }
                AnimatedFadeActionVisibility(onShare) {
                    IconButton(
                        modifier = Modifier
                            .testTag("ShareButton")
                            .align(Alignment.CenterVertically),
                        onClick = it
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = theme.icons.shareIconRes),
                            contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                            tint = colors.icons
                        )
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.background,
        )
    )
}

/**
 * Passing no-op lambdas for share and feedback makes both action buttons visible, and isPremium
 * lets the caller preview either colour palette.
 */
@Composable
fun ToolbarPreview(
    isPremium: Boolean
) {
    PreviewTheme {
        Toolbar(
            isPremium = isPremium,
            onClose = {},
            onShare = {},
            onFeedback = {}
        )
    }
}
