package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * The fixed height of the toolbar.
 */
private val ToolbarHeight = 64.dp

/**
 * A fixed-height toolbar with a close button at the start and an optional share button at the end.
 *
 * @param [onClose] The behaviour when user clicks the left navigation IconButton.
 * @param [onShare] The behaviour when the user taps the share button on the top of the toolbar. If
 * null, the button will be hidden.
 * @param [modifier] A [Modifier] to adapt the look and feel of the Toolbar.
 */
@Composable
fun Toolbar(
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val theme = LocalGameOverlayTheme.current
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(ToolbarHeight),
        color = theme.colors.toolbar.background,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // Back button
                IconButton(onClick = onClose) {
                    // The icon is the theme's close icon, yet its description reads as Back, so
                    // screen readers announce it as a back action.
                    Icon(
                        imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                        tint = theme.colors.toolbar.closeIcon,
                    )
                }
            }
            // Weight 1f takes all width left in the row, so the close button stays at the start
            // and share sits at the end whatever the toolbar width.
            Spacer(modifier = Modifier.weight(1f))
            // The share slot takes no space when hidden, so the close button never shifts; the
            // spacer alone pushes share to the end edge.
            AnimatedVisibility(
                visible = onShare != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // AnimatedVisibility keeps drawing this content while it fades out after onShare
                // turns null, so the smart-cast check is needed to pass a non-null click handler;
                // during that exit the button is already gone and only the fade of an empty box
                // remains.
                if (onShare != null) {
                    Box {
                        // Share button
                        IconButton(onClick = onShare) {
                            Icon(
                                imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                tint = theme.colors.toolbar.shareIcon,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Passing a non-null onShare makes the preview show both buttons.
 */
@Composable
fun ToolbarPreview() {
    PreviewTheme {
        Toolbar(onClose = {}, onShare = {})
    }
}
