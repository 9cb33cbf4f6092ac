/*
 * Shows a purely informative dialog whose title, message and button text are looked up through the
 * current string provider, plus a preview that always shows it inside a minimum-sized box. The
 * caller owns the visibility flag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

/**
 * The [AnnouncementDialog] is an Alert Dialog that is purely informative.
 *
 * @param showDialog Boolean indicating whether the dialog should be shown or not.
 * @param onDismiss Callback triggered when the dialog is dismissed.
 */
@Composable
fun AnnouncementDialog(showDialog: Boolean, onDismiss: () -> Unit) {
    // When the flag is false nothing is composed, so the dialog only closes when the caller clears
    // the flag inside onDismiss.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current

        // Both dismissing and the call-to-action button call onDismiss, so the button only closes
        // the dialog. The test tag lets UI tests find it.
        ActionDialog(
            title = stringProvider.getString(StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle),
            message = stringProvider.getString(StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage),
            ctaText = stringProvider.getString(StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta),
            onDismiss = onDismiss,
            onCtaClick = onDismiss,
            modifier = Modifier.testTag("AnnouncementDialog"),
        )
    }
}

@Composable
fun PreviewAnnouncementDialog(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // The minimum size of 250 by 200 dp gives the preview room to draw the dialog.
        Box(
            modifier = Modifier
                .widthIn(min = 250.dp)
                .heightIn(min = 200.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // onDismiss does nothing here, so the previewed dialog stays open.
            AnnouncementDialog(
                showDialog = true,
                onDismiss = { },
            )
        }
    }
}
