/*
 * Builds a themed modal action dialog with Jetpack Compose. ActionDialog wraps BasicAlertDialog
 * and stacks two things in one Box: the card content from AlertDialogContent and an optional close
 * button in the top end corner. Both the dialog's own dismiss request and the close button call
 * the same onDismiss callback. AlertDialogContent takes its colours, text styles, optional logo
 * and button styling from LocalThemeData, then lays out the logo, title, message and CTA button
 * from top to bottom. ActionDialogCtaButton picks an icon button or a text button depending on
 * whether a painter was passed in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.IconCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * A dialog with a title, message and cta button optionally with an icon.
 *
 * @param title the title of the dialog.
 * @param message the message inside the dialog.
 * @param ctaText the text of the cta button.
 * @param onCtaClick the callback when the CTA button is clicked.
 * @param onDismiss the callback when the close button is clicked or the dialog is dismissed.
 * @param modifier the modifier of the dialog.
 * @param ctaIcon optionally the [Painter] of the CTA button.
 * @param isCloseButtonVisible visibility of the close button.
 * @param dismissOnClickOutside whether the popup can be dismissed by clicking outside the popup's bounds.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
public fun ActionDialog(
    title: String,
    message: String,
    ctaText: String,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    ctaIcon: Painter? = null,
    isCloseButtonVisible: Boolean = false,
    dismissOnClickOutside: Boolean = false,
) {
    // A back press, or a tap outside the card when dismissOnClickOutside is true, reaches
    // onDismiss through onDismissRequest. A CTA click only calls onCtaClick and does not close the
    // dialog by itself, so the caller must stop composing ActionDialog to hide it.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .semantics {
                // Exposes the test tags as resource ids, so tests that go by view id can find this
                // dialog and the tags nested inside it.
                testTagsAsResourceId = true
            }
            .testTag(tag = "ActionDialog"),
        properties = DialogProperties(
            dismissOnClickOutside = dismissOnClickOutside,
        ),
    ) {
        // The caller's modifier is applied to this wrapper Box and not to the dialog window, so it
        // sizes and positions the card and the close button together.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            AlertDialogContent(
                title = title,
                message = message,
                ctaIcon = ctaIcon,
                ctaText = ctaText,
                onCtaClick = onCtaClick,
            )
            // Declared after the content so it is drawn on top of it in the Box. It is aligned to
            // the top end corner of the content.
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                // When the button is hidden, CloseButton emits nothing, so this aligned Box stays
                // empty and adds no space.
                CloseButton(
                    isCloseButtonVisible = isCloseButtonVisible,
                    onDismiss = onDismiss,
                )
            }
        }
    }
}

/**
 * Chooses the button type from ctaIcon. A non-null painter gives IconCtaButton with both text and
 * icon; null falls through the elvis to TextCtaButton. Both branches get the same theme, click
 * callback and modifier, so the test tag set by AlertDialogContent applies to whichever button is
 * shown.
 */
@Composable
private fun ActionDialogCtaButton(
    ctaIcon: Painter?,
    ctaText: String,
    buttonThemeData: ButtonThemeData,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
): Unit =
    ctaIcon?.let {
        IconCtaButton(
            text = ctaText,
            icon = ctaIcon,
            buttonThemeData = buttonThemeData,
            onClick = onCtaClick,
            modifier = modifier,
        )
    } ?: TextCtaButton(
        text = ctaText,
        buttonThemeData = buttonThemeData,
        onClick = onCtaClick,
        modifier = modifier,
    )

/**
 * Reads the card background from the material theme and all other styling from the dialog theme,
 * both taken from LocalThemeData.
 */
@Composable
private fun AlertDialogContent(
    title: String,
    message: String,
    ctaIcon: Painter?,
    ctaText: String,
    onCtaClick: () -> Unit,
) {
    val material = LocalThemeData.current.material
    val dialog = LocalThemeData.current.dialog
    // The clip comes before background, so the colour fills only the rounded 10 dp shape.
    // fillMaxWidth comes before padding, so the 40 dp vertical and 20 dp horizontal insets are
    // taken inside the full width.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(material.colors.background)
            .fillMaxWidth()
            .padding(vertical = 40.dp)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo and its 20 dp gap appear only when the theme supplies a logo resource. The
        // image is tinted with the dialog's logo colour and has a null content description, so it
        // is treated as decorative.
        dialog.icons.logo?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.height(30.dp),
                colorFilter = ColorFilter.tint(dialog.colors.logo),
            )
            Spacer(Modifier.height(20.dp))
        }
        Text(
            text = title,
            style = dialog.textStyles.title,
        )
        // The fixed vertical spacing is 10 dp under the title and 30 dp above the button. With a
        // logo that adds up to 20 + 10 + 30 = 60 dp of gaps, plus 80 dp of vertical padding.
        Spacer(Modifier.height(10.dp))
        Text(
            text = message,
            style = dialog.textStyles.message,
        )
        Spacer(Modifier.height(30.dp))
        // The button is styled from the dialog theme's own button data, and the tag lets tests
        // find and click the CTA.
        ActionDialogCtaButton(
            ctaIcon = ctaIcon,
            ctaText = ctaText,
            buttonThemeData = dialog.button,
            onCtaClick = onCtaClick,
            modifier = Modifier.testTag("ActionDialogCtaButton"),
        )
    }
}

@Composable
private fun CloseButton(
    isCloseButtonVisible: Boolean,
    onDismiss: () -> Unit,
) {
    if (isCloseButtonVisible) {
        // Shares onDismiss with the dialog's dismiss request, so the caller cannot tell a close
        // tap from a back press or an outside tap.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.testTag(tag = "ActionDialogCloseButton"),
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            },
        )
    }
}

/**
 * Shows both CTA variants, text only and with an arrow icon, each with the close button visible
 * and no-op callbacks.
 */
@Composable
@Suppress("FunctionNaming")
internal fun PreviewActionDialog(
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        Column {
            Row {
                ActionDialog(
                    title = "And now we play",
                    message = "Nu volgt een korte quiz hierna een leuke opdracht zoeken over de historie en dan gaan we op weg naar de ontvangst van de 88-jarige shotgunner Kees Bakker die opkomt als kampioen van de schieterij.",
                    ctaText = "Doorgaan",
                    onCtaClick = {},
                    onDismiss = {},
                    isCloseButtonVisible = true,
                )
                // rememberVectorPainter turns the auto-mirrored arrow vector into a Painter, and
                // that non-null painter makes ActionDialogCtaButton pick IconCtaButton.
                ActionDialog(
                    title = "And now we play",
                    message = "Nu volgt een korte quiz hierna een leuke opdracht zoeken over de historie en dan gaan we op weg naar de ontvangst van de 88-jarige shotgunner Kees Bakker die opkomt als kampioen van de schieterij.",
                    ctaText = "Doorgaan",
                    ctaIcon = rememberVectorPainter(image = Icons.AutoMirrored.Default.ArrowForward),
                    onCtaClick = {},
                    onDismiss = {},
                    isCloseButtonVisible = true,
                )
            }
        }
    }
}
