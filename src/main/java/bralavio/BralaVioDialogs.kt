/*
 * Shows a modal dialog chosen by the upload state: a confirm-or-cancel dialog for confirmation,
 * and single-button alerts for invalid fields, upload failure, uploading and success. StateDialog
 * picks the dialog and callbacks, the two private composables render them, and
 * invalidFieldsErrorMsg builds the missing-fields message. Any state other than the five checked
 * renders no dialog.
 */
package bralavio

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.Button
import app.ui.components.ButtonVariant2 as ButtonVariant
import com.pritefen.bralavio.UploadState

/**
 * State Dialog with different states
 * success, failure, confirmation
 * **/
@Composable
internal fun StateDialog(
    validationDialogState: UploadState,
    mandatoryInputFields: List<String>,
    onUploadSuccess: () -> Unit,
    onDismissErrorDialogPressed: () -> Unit,
    onConfirm: () -> Unit
) {
    // States are matched by equality against their singleton instances, checked in this order.
    if (validationDialogState == UploadState.ConfirmState.INSTANCE) {
        UploadConfirmDialog(
            message = stringResource(2132018112),
            onDismiss = onDismissErrorDialogPressed,
            onConfirm = onConfirm
        )
    } else if (validationDialogState == UploadState.InvalidFieldsErrorState.INSTANCE) {
        ValidationAlertDialog(
            message = invalidFieldsErrorMsg(mandatoryInputFields),
            onDismiss = { onDismissErrorDialogPressed() },
        )
    } else if (validationDialogState == UploadState.UploadFailState.INSTANCE) {
        ValidationAlertDialog(
            message = stringResource(2132018128),
            onDismiss = { onDismissErrorDialogPressed() },
        )
    } else if (validationDialogState == UploadState.UploadingState.INSTANCE) {
        // Both the uploading and success dialogs route their button to onUploadSuccess, while the
        // invalid-fields and failure dialogs route to onDismissErrorDialogPressed.
        ValidationAlertDialog(
            message = stringResource(2132018133),
            onDismiss = { onUploadSuccess() },
        )
    } else if (validationDialogState == UploadState.SuccessState.INSTANCE) {
        ValidationAlertDialog(
            message = stringResource(2132018130),
            onDismiss = { onUploadSuccess() },
        )
    }
}

@Composable
private fun UploadConfirmDialog(
    message: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // onDismissRequest does nothing, so an outside tap or back press leaves the dialog open; only
    // the two buttons invoke the callbacks.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(
                text = stringResource(2132018134),
                variant = ButtonVariant.Primary,
                onClick = { onConfirm() }
            )
        },
        dismissButton = {
            Button(
                text = stringResource(2132017443),
                variant = ButtonVariant.Secondary,
                onClick = { onDismiss() }
            )
        },
        title = {
            Text(
                text = message
            )
        }
    )
}

@Composable
private fun ValidationAlertDialog(message: String, onDismiss: () -> Unit) {
    // Same empty dismiss handling as the confirm dialog, so the single button is the only way to
    // close it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(
                text = stringResource(2132018104),
                variant = ButtonVariant.Primary,
                onClick = { onDismiss() }
            )
        },
        title = {
            Text(
                text = message
            )
        }
    )
}


@Composable
private fun invalidFieldsErrorMsg(mandatoryInputFields: List<String>): String {
    val fieldList = mutableListOf<String>()

    // Labels are added in the fixed order name, email, location, phone, whatever the input order;
    // other keys are ignored.
    if (mandatoryInputFields.contains("name")) {
        fieldList.add(stringResource(2132018107))
    }
    if (mandatoryInputFields.contains("email")) {
        fieldList.add(stringResource(2132018105))
    }
    if (mandatoryInputFields.contains("location")) {
        fieldList.add(stringResource(2132018106))
    }
    if (mandatoryInputFields.contains("phone")) {
        fieldList.add(stringResource(2132018108))
    }

    // Emptiness is tested on the input list, not fieldList, so a list of only unrecognised keys
    // still yields the prefix with no labels.
    val fieldsText = if (mandatoryInputFields.isEmpty()) {
        ""
    } else {
        buildString {
            append("${stringResource(2132018103)} ")
            // The first label gets no separator, the last gets the joining-word resource, and
            // others get commas; labels A, B, C give "A, B <word> C", and a single label gets no
            // joining word.
            fieldList.forEachIndexed { index, field ->
                append(
                    when (index) {
                        0 -> ""
                        fieldList.size - 1 -> " ${stringResource(2132018102)} "
                        else -> ", "
                    }
                )
                append(field)
            }
        }
    }

    // The field text is appended to the heading resource with no separator between them.
    return "${stringResource(2132018109)}$fieldsText"
}
