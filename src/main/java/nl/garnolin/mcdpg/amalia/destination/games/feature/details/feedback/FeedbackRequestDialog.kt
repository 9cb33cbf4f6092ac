/*
 * Shows a feedback request dialog built on ActionDialog, with localized title, message and
 * call-to-action label plus an icon from the theme, and offers a preview wrapper. The caller owns
 * visibility: nothing is drawn while showDialog is false, and both callbacks are passed straight
 * through to ActionDialog.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun FeedbackRequestDialog(showDialog: Boolean, onCtaClick: () -> Unit, onDismiss: () -> Unit) {
    // Strings and the painter are read only inside this branch, so a hidden dialog does no
    // lookups.
    if (showDialog) {
        val strings = LocalStringProvider.current
        val title = strings.getString(StringKey.Destination.Game.Feedback.RequestTitle)
        val message = strings.getString(StringKey.Destination.Game.Feedback.RequestMessage)
        val ctaLabel = strings.getString(StringKey.Destination.Game.Feedback.RequestCta)
        val icon = painterResource(LocalThemeData.current.dialog.icons.feedback)

        ActionDialog(
            title,
            message,
            ctaLabel,
            onCtaClick,
            onDismiss,
            Modifier.testTag("FeedbackRequestDialog"),
            icon,
            true
        )
    }
}

@Composable
fun PreviewFeedbackRequestDialog(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        // The minimum size gives the dialog room on the preview canvas, and the callbacks do
        // nothing.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.widthIn(min = 250.dp).heightIn(min = 200.dp)) {
            FeedbackRequestDialog(showDialog = true, onCtaClick = {}, onDismiss = {})
        }
    }
}
