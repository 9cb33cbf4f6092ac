/*
 * Builds the news report form from the view model's flows and writes each edit straight back into
 * them. The send button only asks for submission. The upload itself starts when the state dialog's
 * confirm calls submit with the repository. The dialog reads the same submit state: dismissing an
 * error resets it, and a successful upload leaves the screen through onBackClick.
 */
package bralavio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bralavio.ReportRepository
import app.toolbar.BrandScreenWithToolbar
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import com.pritefen.bralavio.BralaVioViewModel

/**
 * The report news form: description, media, contact fields and the send button; the state
 * dialog asks for confirmation, names missing fields and shows the upload's outcome.
 */
@Composable
fun BralaVioScreen(
    onBackClick: () -> Unit,
    viewModel: BralaVioViewModel,
    repository: ReportRepository,
    fileManager: NewsReportFileManager,
) {
    // Each collected flow recomposes the form when its value changes. The fields show these values
    // and keep no local state of their own.
    val description by viewModel.description.collectAsState()
    val name by viewModel.getName().collectAsState()
    val email by viewModel.getEmail().collectAsState()
    val location by viewModel.getLocation().collectAsState()
    val phone by viewModel.getPhone().collectAsState()
    val media by viewModel.getMediaItems().collectAsState()
    val submitState by viewModel.getSubmitState().collectAsState()

    BrandScreenWithToolbar(title = stringResource(R.string.report_news_title), onBackClick = onBackClick) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Edits assign the flow's value directly, so the view model sees every keystroke.
            ContentComponent(description) { viewModel.description.value = it }
            ChoosePhotoComponent(
                onAddMediaPressed = { viewModel.onAddMediaPressed() },
                onImagesSelected = { viewModel.addMedia(it, fileManager) },
            )
            // Rows follow list position. removeMedia receives the index, so it relies on the view
            // model's media list having the same order as shown here.
            media.forEachIndexed { index, item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = item.toString(), modifier = Modifier.weight(1f), maxLines = 1)
                    // Removing an item shifts the items after it down one place, and the next
                    // recomposition redraws the rows with their new indices.
                    TextButton(onClick = { viewModel.removeMedia(index) }) {
                        Text(stringResource(R.string.report_news_remove_media))
                    }
                }
            }
            // The field names passed to isRequiredField must be the ones the view model knows, or
            // a field cannot be marked as required. The same applies to email, location and phone
            // below.
            NameComponent(name, viewModel.isRequiredField("name")) { viewModel.getName().value = it }
            EmailComponent(email, viewModel.isRequiredField("email")) { viewModel.getEmail().value = it }
            LocationComponent(location, viewModel.isRequiredField("location")) { viewModel.getLocation().value = it }
            PhoneNumberComponent(phone, viewModel.isRequiredField("phone")) { viewModel.getPhone().value = it }
            // The form is always enabled here. Checking required fields and confirming are left to
            // requestSubmit and the dialog.
            Button(
                text = stringResource(R.string.report_news_send),
                variant = ButtonVariant2.Primary,
                fullWidth = true,
                onClick = { viewModel.requestSubmit() },
            )
        }
    }
    // Composed on every pass, outside the toolbar screen, with the current submit state.
    // mandatoryInputFields lets the dialog name the missing fields.
    StateDialog(
        validationDialogState = submitState,
        mandatoryInputFields = viewModel.getRequiredFields(),
        onUploadSuccess = onBackClick,
        onDismissErrorDialogPressed = { viewModel.resetSubmitState() },
        onConfirm = { viewModel.submit(repository) },
    )
}
