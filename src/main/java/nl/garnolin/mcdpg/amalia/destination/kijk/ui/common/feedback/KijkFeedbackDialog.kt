/*
 * Shows a modal feedback prompt: a rounded dialog with a close icon in the top-end corner, a
 * centered title and body text, and a full-width call-to-action button. The dialog never hides
 * itself. Outside or back-press dismissal and the close icon both call onDismiss, and the button
 * calls onGiveFeedback, so the caller holds the visibility state and must stop composing the
 * dialog to close it. Colors and typography come from composition locals, and every visible string
 * is looked up by StringKey.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.KijkDestinationColors
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaTypography
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * Composable function that displays a feedback dialog for Kijk.
 *
 * This dialog provides a simple interface for users to initiate the feedback process.
 * It includes a close button, a title, body text, and a call-to-action button for giving feedback.
 *
 * @param onGiveFeedback Callback to be invoked when the user clicks the call-to-action button.
 * @param onDismiss Callback that will be invoked when the dialog is dismissed or the close button is clicked.
 * @param modifier Modifier to be applied to the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun KijkFeedbackDialog(
    onGiveFeedback: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both values are read once at the top and shared by all children below, so the whole dialog
    // uses one palette and type scale from the nearest provider above this call.
    val kijkDestinationColors: KijkDestinationColors = LocalKijkDestinationColors.current
    val kijkTypography: AmaliaTypography = LocalAmaliaTypography.current

    // The background modifier gives the dialog its container color and 10dp rounded corners.
    // Because the caller's modifier comes first in the chain, anything the caller adds, such as
    // padding, sits outside that colored shape.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier =
            modifier
                .background(
                    color = kijkDestinationColors.background,
                    shape = RoundedCornerShape(10.dp),
                ),
    ) {
        // Box stacks its children instead of laying them out in sequence, so the close button
        // overlays the top-end corner rather than taking its own row above the title.
        Box(contentAlignment = Alignment.TopEnd) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = provideString(key = StringKey.Common.ContentDescription.Close),
                    tint = AmaliaColors.grayExtraDark,
                )
            }

            // Centering in the column only positions each Text as a block. The TextAlign.Center on
            // each Text also keeps wrapped lines centered within it.
            Column(
                modifier = Modifier.padding(15.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = provideString(key = StringKey.Destination.Kijk.Home.FeedbackDialog.Title),
                    color = kijkDestinationColors.text,
                    textAlign = TextAlign.Center,
                    style = kijkTypography.heading1,
                )

                Text(
                    text = provideString(key = StringKey.Destination.Kijk.Home.FeedbackDialog.Body),
                    color = kijkDestinationColors.text,
                    textAlign = TextAlign.Center,
                    style = kijkTypography.body1,
                )
                // fillMaxWidth stretches the button across the column inside its 15dp padding. The
                // Kijk button colors replace Material's default container and content colors.
                Button(
                    onClick = onGiveFeedback,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults
                        .buttonColors(
                            containerColor = kijkDestinationColors.buttonContainer,
                            contentColor = kijkDestinationColors.buttonContent,
                        ),
                ) {
                    // The label is uppercased in code so the string resource can stay in normal
                    // case. Kotlin's uppercase() ignores the device locale, so "feedback" becomes
                    // "FEEDBACK" on every device.
                    Text(
                        text = provideString(key = StringKey.Destination.Kijk.Home.FeedbackDialog.Cta).uppercase(),
                        style = kijkTypography.button
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun KijkFeedbackDialogPreview() {
    // The empty lambdas make the close icon, dismissal and call-to-action do nothing in the
    // preview.
    KijkDestinationPreview(
        content = { KijkFeedbackDialog(onGiveFeedback = { }, onDismiss = { }) },
    )
}
