/*
 * Shows a Compose modal bottom sheet that warns the user before logging out and reports their
 * choice through SsoLogoutWarningViewModel.setDiaLogResult. LogoutWarningPopup turns the
 * Appearance into a dark flag for PopupTheme, and PopupTheme wraps LogoutWarningPopupContent. The
 * content opens the sheet fully expanded and maps each way out to a result: swiping the sheet away
 * gives Dismissed, the header cancel and "Blijf ingelogd" give Cancel, and "Uitloggen" gives
 * Logout. The previews render the dialog with and without a logo and site name.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Dark-theme preview with both a site name and a logo, so every optional part is drawn.
 */
@Preview(locale = "nl")
@Composable
private fun DarkModePreview() {
    LogoutWarningPopup(
        viewModel = SsoLogoutWarningViewModel(),
        appearance = Appearance.DARK,
        appSiteName = "krant.example",
        logo = R.drawable.dpg_account
    )
}

/**
 * Covers the null branches: the header gets no logo, and the body text drops the " bij ..."
 * phrase.
 */
@Preview(locale = "nl")
@Composable
private fun DarkModePreviewNoLogoNoAppSiteName() {
    LogoutWarningPopup(
        viewModel = SsoLogoutWarningViewModel(),
        appearance = Appearance.DARK,
        appSiteName = null,
        logo = null
    )
}

@Composable
fun LogoutWarningPopup(viewModel: SsoLogoutWarningViewModel, appearance: Appearance, appSiteName: String?, logo: Int?) {
    // Only DARK selects the dark theme; every other Appearance value renders light.
    val isDark = appearance == Appearance.DARK
    PopupTheme(isDark) {
        LogoutWarningPopupContent(appSiteName = appSiteName, logo = logo, viewModel = viewModel)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LogoutWarningPopupContent(
    appSiteName: String?,
    logo: Int?,
    viewModel: SsoLogoutWarningViewModel
) {
    // Starting Expanded makes the sheet visible on first composition, so the Dismissed check below
    // does not fire at once. skipHalfExpanded removes the half-open stop, so a drag goes straight
    // from full to hidden.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)

    // A sheet that is no longer visible was swiped away by the user
    if (!modalSheetState.isVisible) {
        // The check runs during composition, so each recomposition while the sheet stays hidden
        // calls setDiaLogResult with Dismissed again.
        viewModel.setDiaLogResult(SsoLogoutWarningResult.Dismissed)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface)
            ) {
                // The header's cancel action reports Cancel, the same result as "Blijf ingelogd",
                // so both keep the session.
                BrandedPopupHeader(logo = logo, onCancel = { viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel) })
                Text(
                    text = "Wil je echt uitloggen?",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center, lineHeight = 30.sp)
                )
                // For "winkel.example" this yields " bij winkel.example", giving "Als je uitlogt
                // bij winkel.example, word je ...". For null the elvis below inserts nothing,
                // giving "Als je uitlogt, word je ...".
                val bySiteName: String? = appSiteName?.let { " bij $it" }
                Text(
                    text = "Als je uitlogt${bySiteName ?: ""}, word je mogelijk ook uitgelogd bij andere merken van Voorbeeldgroep. " +
                            "Je verliest dan de voordelen die je nu hebt omdat je ingelogd bent.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 15.dp, end = 20.dp),
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(400), textAlign = TextAlign.Center, lineHeight = 23.sp),
                )
                Button(
                    onClick = { viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel) },
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(top = 25.dp, bottom = 10.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics(mergeDescendants = false) {
                            // UI tests find this button by this tag; mergeDescendants = false
                            // keeps its semantics node separate from the text inside it.
                            testTag = "cancelLogout"
                        },
                    elevation = null,
                ) {
                    Text("Blijf ingelogd", style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(700), lineHeight = 21.sp))
                }
                // This is the only control that reports Logout. Its primary-colored border and
                // background fill style it as the secondary choice beside the cancel button.
                Button(
                    onClick = { viewModel.setDiaLogResult(SsoLogoutWarningResult.Logout) },
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(bottom = 25.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics(mergeDescendants = false) {
                            testTag = "doLogout"
                        },
                    elevation = null,
                    border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.background),
                ) {
                    Text("Uitloggen", style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(400), lineHeight = 21.sp))
                }
            }
        },
        modifier = Modifier.semantics(mergeDescendants = false) {
            // The empty trailing lambda is the screen content behind the sheet, so nothing but the
            // scrim is drawn underneath.
            testTag = "logoutWarningPopup"
        },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    ) {}
}

/**
 * Calls the content directly with PopupTheme(true), so this preview skips the Appearance mapping
 * and always renders dark.
 */
@Preview(locale = "nl")
@Composable
private fun Preview() {
    PopupTheme(true) {
        LogoutWarningPopupContent(
            appSiteName = "winkel.example",
            logo = null,
            viewModel = SsoLogoutWarningViewModel()
        )
    }
}
