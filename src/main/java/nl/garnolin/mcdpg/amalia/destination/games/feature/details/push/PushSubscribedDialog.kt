/*
 * Shows a dialog confirming a push subscription, but only while the caller passes showDialog as
 * true. Its title, message and button text are looked up through the current string provider. The
 * button, a tap outside and a dismiss all call the same onClose callback. A preview wrapper
 * renders the dialog open inside a themed box.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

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

@Composable
internal fun PreviewPushSubscribedDialog(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        // The minimum size gives the dialog room to render in the preview. A fixed true flag and
        // an empty close lambda keep it open, since nothing ever hides it.
        Box(modifier = Modifier.widthIn(min = 250.dp).heightIn(min = 200.dp), contentAlignment = Alignment.Center) {
            PushSubscribedDialog(showDialog = true, onClose = {})
        }
    }
}

@Composable
internal fun PushSubscribedDialog(showDialog: Boolean, onClose: () -> Unit) {
    // The function keeps no state of its own, so the dialog only disappears when onClose makes the
    // caller pass false on the next recomposition.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current
        // Button clicks, back dismissal and outside taps, enabled by dismissOnClickOutside, all
        // reach the caller through onClose. The test tag lets UI tests find the dialog.
        ActionDialog(
            title = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogTitle),
            message = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogMessage),
            ctaText = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogClose),
            onCtaClick = onClose,
            onDismiss = onClose,
            modifier = Modifier.testTag("PushSubscribedDialog"),
            dismissOnClickOutside = true,
        )
    }
}
