/*
 * Shows a modal bottom sheet that asks whether the screen is stuck and passes the user's answer to
 * onReport. The sheet is only composed while showDialog is true, and an effect keyed on that flag
 * animates the shared sheet state open or closed. A choice made in the content first hides the
 * sheet and reports only after that hide job finishes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ReportScreenStuckOption
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReportScreenStuckBottomSheet(showDialog: Boolean, onReport: (ReportScreenStuckOption) -> Unit) {
    // The sheet and the effect below share this state, so their show and hide calls animate the
    // same sheet.
    val bottomSheetState = rememberModalBottomSheetState()
    // Click callbacks are not composable, so hide is launched in this remembered scope.
    val scope = rememberCoroutineScope()
    val bottomSheet = LocalGameDestinationPlayerTheme.current.bottomSheet

    if (showDialog) {
        // Swiping the sheet away or tapping outside it reports No(false). The handler is
        // remembered per onReport so it stays the same lambda.
        ModalBottomSheet(
            onDismissRequest = remember(onReport) { { onReport(ReportScreenStuckOption.No(false)) } },
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(10.dp),
            containerColor = bottomSheet.background
        ) {
            ReportScreenStuckBottomSheetContent(
                onClick = { option ->
                    // Report the choice only once the sheet has finished hiding
                    scope
                        .launch { bottomSheetState.hide() }
                        .invokeOnCompletion { onReport(option) }
                }, modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 10.dp)
                        .navigationBarsPadding()
            )
        }
    }
    // Runs again whenever showDialog changes, which cancels any show or hide still running.
    LaunchedEffect(showDialog) {
        if (showDialog) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}
