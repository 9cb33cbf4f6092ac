/*
 * Shows a modal bottom sheet that lists existing sessions and reports the user's choice to a
 * SsoMultipleSessionDialogViewModel as a SsoMultipleSessionsDialogResult. MultipleSessionsPopup is
 * the public entry point: it picks a light or dark PopupTheme and passes its arguments to a
 * private composable that builds the sheet. The sheet content runs top to bottom: a branded
 * header, three centred text lines, the session rows from PopupSessions, and a link for signing in
 * with another address. The view model is the only shared state; Cancel, NewLogin and Dismissed
 * are each written from a different spot in the sheet.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Both opt-ins are needed because ModalBottomSheetLayout and its state APIs are experimental in
 * the Material library used here.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
private fun MultipleSessionsPopUpContent(
    pipSessions: List<PipSession>,
    logo: Int?,
    appSiteName: String?,
    viewModel: SsoMultipleSessionDialogViewModel
) {
    // The sheet opens fully expanded, and skipHalfExpanded removes the half-open stop, so a
    // downward swipe goes straight from Expanded to hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )
    // A sheet that is no longer visible counts as dismissed
    if (!modalBottomSheetState.isVisible) {
        // This runs during composition, not in an effect, so it repeats on every recomposition
        // while the sheet stays hidden.
        viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Dismissed)
    }
    // This scope is tied to the composition and is used by the click handler below, because hiding
    // the sheet is a suspending call.
    val coroutineScope = rememberCoroutineScope()
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val shape =
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    // The main content slot at the end is an empty lambda, so only the sheet and its scrim are
    // drawn.
    ModalBottomSheetLayout(
        modifier = Modifier.semantics {
            // UI tests use this tag to find the sheet.
            testTag = "multipleSessionsPopup"
        },
        sheetState = modalBottomSheetState,
        sheetShape = shape,
        sheetContent = {
            Column(
                Modifier
                    .background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // The trailing lambda reports Cancel. When it is called is decided by
                // BrandedPopupHeader, and nothing here hides the sheet after it.
                BrandedPopupHeader(logo) {
                    viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Cancel)
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    text = "Je bent nog niet ingelogd",
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp,
                    )
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    text = "Klik op jouw e-mailadres om in te loggen",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                    )
                )
                // With "news.example" this becomes " op news.example" and is placed before the
                // final ". ". With null, appSite is null, the elvis below adds an empty string,
                // and the sentence ends right after the fixed text.
                val appSite = appSiteName?.let { " op $it" }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 50.dp, end = 50.dp, top = 15.dp, bottom = 30.dp),
                    text = "Omdat je al bij één of meerdere merken van Uitgeverij Voorbeeld bent ingelogd, kun je nu met één klik inloggen" +
                        (appSite ?: "") + ". ",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp,
                    )
                )
                // The Row wrapper places whatever PopupSessions emits horizontally. Picking a
                // session is handled inside PopupSessions through the same view model.
                Row {
                    PopupSessions(viewModel, pipSessions)
                }
                Row {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp)
                            .align(Alignment.CenterVertically)
                            .semantics(mergeDescendants = false) {
                                // A separate test tag lets tests click this link directly.
                                // mergeDescendants = false keeps its semantics from being merged
                                // with its parent's.
                                testTag = "startNewLogin"
                            }
                            .clickable {
                                // The result is written before hide() starts, so the view model
                                // has NewLogin while the closing animation is still running.
                                coroutineScope.launch {
                                    viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.NewLogin)
                                    // hide() suspends until the animation ends. After that,
                                    // isVisible is false, and the check near the top of this
                                    // function runs on the next recomposition.
                                    modalBottomSheetState.hide()
                                }
                            },
                        text = "Inloggen met ander e-mailadres",
                        style = TextStyle(
                            color = PopupTheme.colors.hyperlink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 21.sp,
                        )
                    )
                }
            }
        }) {}
}

/**
 * Only Appearance.DARK gives the dark palette; any other Appearance value uses the light one. The
 * remaining arguments are passed on unchanged, with the order changed to match the content
 * composable.
 */
@Composable
fun MultipleSessionsPopup(
    viewModel: SsoMultipleSessionDialogViewModel,
    pipSessions: List<PipSession>,
    appearance: Appearance,
    appSiteName: String?,
    logo: Int?
) {
    PopupTheme(useDarkTheme = appearance == Appearance.DARK) {
        MultipleSessionsPopUpContent(
            pipSessions,
            logo,
            appSiteName,
            viewModel
        )
    }
}

@Composable
@Preview
private fun Preview() {
    // Each preview builds a new view model and three identical sessions, so result callbacks in
    // the preview affect nothing else.
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "blaat@mail.example"),
            PipSession("blaat", "blaat@mail.example"),
            PipSession("blaat", "blaat@mail.example"),
        ),
        appearance = Appearance.LIGHT,
        "news.example",
        R.drawable.dpg_account
    )
}

@Composable
@Preview
private fun DarkModePreview() {
    // This is the same data as the light preview, so the only difference is the theme chosen from
    // Appearance.DARK.
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "blaat@mail.example"),
            PipSession("blaat", "blaat@mail.example"),
            PipSession("blaat", "blaat@mail.example"),
        ),
        appearance = Appearance.DARK,
        "news.example",
        R.drawable.dpg_account
    )
}

@Composable
@Preview
private fun NoLogoNoAppNamePreview() {
    // A null logo and a null app name cover the case where the extra " op …" text is left out of
    // the explanation line. A null logo is passed unchanged to BrandedPopupHeader.
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "blaat@mail.example"),
            PipSession("blaat", "blaat@mail.example"),
            PipSession("blaat", "blaat@mail.example"),
        ),
        appearance = Appearance.DARK,
        null,
        null
    )
}
