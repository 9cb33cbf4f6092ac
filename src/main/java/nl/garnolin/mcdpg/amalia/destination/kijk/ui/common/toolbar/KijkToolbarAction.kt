/*
 * Shows an optional toolbar icon button that fades in when action data is present and fades out
 * when it becomes null. The data gives the click handler and accessibility text; the caller gives
 * the icon.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun KijkToolbarAction(
    data: KijkToolbarActionData?,
    iconImage: Painter
) {
    AnimatedVisibility(
        visible = data != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Needed so data smart-casts to non-null inside the animated content.
        if (data != null) {
            IconButton(
                onClick = data.action
            ) {
                Icon(
                    painter = iconImage,
                    contentDescription = data.description
                )
            }
        }
    }
}
