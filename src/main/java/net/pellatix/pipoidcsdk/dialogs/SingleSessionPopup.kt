/*
 * Shows a modal popup saying the user was signed in automatically, naming the email when one is
 * given, and reports the user's choice through the view model. SingleSessionPopup picks the light
 * or dark PopupTheme from the Appearance and hands everything else to SingleSessionPopupContent.
 * That function draws a dimmed full-screen backdrop with a centered card. Each interaction passes
 * one SsoSingleSessionDialogResult to viewModel.setResult: Dismissed for back or outside taps and
 * backdrop taps, Cancel from the header, NewLogin from the underlined link, and CloseButton from
 * the bordered button.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.dialogs.preview.DarkModePreview
import net.pellatix.pipoidcsdk.dialogs.preview.PhoneSizePreview
import net.pellatix.pipoidcsdk.dialogs.preview.TabletSizePreview
import net.pellatix.pipoidcsdk.ui.Appearance

@DarkModePreview
@PhoneSizePreview
@Composable
private fun Preview() {
    // Each preview builds its own view model with a sample email and drawable; this one renders
    // the phone layout in the light appearance.
    SingleSessionPopup(
        SsoSingleSessionDialogViewModel(),
        Appearance.LIGHT,
        "user@mail.example",
        R.drawable.dpg_account
    )
}

@DarkModePreview
@TabletSizePreview
@Composable
private fun PreviewTablet() {
    // Uses the same arguments as the phone preview; the tablet size is where the card's 400 dp
    // width cap takes effect.
    SingleSessionPopup(
        SsoSingleSessionDialogViewModel(),
        Appearance.LIGHT,
        "user@mail.example",
        R.drawable.dpg_account
    )
}

@DarkModePreview
@PhoneSizePreview
@Composable
private fun PreviewDarkMode() {
    // Passes Appearance.DARK, so PopupTheme gets useDarkTheme = true, unlike the other previews.
    SingleSessionPopup(
        SsoSingleSessionDialogViewModel(),
        Appearance.DARK,
        "user@mail.example",
        R.drawable.dpg_account
    )
}

@Composable
fun SingleSessionPopup(
    viewModel: SsoSingleSessionDialogViewModel,
    appearance: Appearance,
    email: String?,
    logo: Int?
) {
    // Only Appearance.DARK selects the dark theme; any other value falls back to the light one.
    PopupTheme(
        useDarkTheme = appearance == Appearance.DARK
    ) {
        SingleSessionPopupContent(viewModel, email, logo)
    }
}

@Composable
fun SingleSessionPopupContent(
    viewModel: SsoSingleSessionDialogViewModel,
    email: String?,
    logo: Int?
) {
    // Back presses and taps outside the dialog window report Dismissed, the same result the
    // backdrop taps below report.
    Dialog(onDismissRequest = { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }) {
        // clicks on the dimmed area around the card dismiss the popup.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface.copy(alpha = .32f))
                .clickable { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }
                .semantics { testTag = "singleSessionPopup" },
        ) {
            // widthIn comes before padding, so the 400 dp cap includes the 10 dp side margins. On
            // a tablet, for example, the visible card is at most 380 dp wide. Clip and background
            // share the 16 dp rounded shape, so the corners are cut cleanly.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 400.dp)
                    .padding(start = 10.dp, end = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colors.onBackground, RoundedCornerShape(16.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {}, // empty click handler that keeps taps on the card
            ) {
                // The header's trailing lambda is the only path that reports Cancel.
                BrandedPopupHeader(logo) {
                    viewModel.setResult(SsoSingleSessionDialogResult.Cancel)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                ) {
                    val reason = if (email != null) {
                        " met"
                    } else {
                        "."
                    }
                    Text(
                        text = "Je bent automatisch ingelogd$reason",
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            lineHeight = 23.sp
                        )
                    )
                    // Weight 500 sets the email slightly heavier than the 400 weight of the
                    // sentence above it.
                    email?.let {
                        Text(
                            text = "$it.",
                            modifier = Modifier
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                                lineHeight = 23.sp
                            )
                        )
                    }
                }
                // The whole full-width row is clickable, not just the underlined words.
                Text(
                    text = "Inloggen met ander e-mailadres",
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            testTag = "startNewLogin"
                        }
                        .clickable {
                            viewModel.setResult(SsoSingleSessionDialogResult.NewLogin)
                        },
                    style = TextStyle(
                        color = MaterialTheme.colors.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
                // Padding is applied before width and height, so the button takes 75 dp of
                // vertical space (15 + 40 + 20) while its surface stays 40 dp tall.
                Button(
                    onClick = {
                        viewModel.setResult(
                            SsoSingleSessionDialogResult.CloseButton
                        )
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 15.dp, bottom = 20.dp)
                        .width(205.dp)
                        .height(40.dp)
                        .semantics {
                            testTag = "closeButton"
                        },
                    shape = RectangleShape,
                    border = BorderStroke(1.dp, MaterialTheme.colors.onPrimary),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.background)
                ) {
                    // The button uses the theme's background color, a 1 dp onPrimary border and
                    // square corners; ButtonTextGrey draws only the label.
                    ButtonTextGrey(text = "Sluiten")
                }
            }
        }
    }
}

@DarkModePreview
@PhoneSizePreview
@Composable
private fun NoLogoNoEmailPreview() {
    // Covers the null email and null logo path: the sentence ends in a period, no email line
    // appears, and BrandedPopupHeader receives null.
    SingleSessionPopup(
        SsoSingleSessionDialogViewModel(),
        Appearance.LIGHT,
        null,
        null
    )
}
