package app.push.suggestions

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.pritefen.R

/**
 * Tells that push messages need notifications turned on; its button asks for the permission, or
 * opens the system's notification settings, and closes the dialog.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionAlertDialog(permissionState: PermissionState?, context: Context, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(stringResource(R.string.push_permission_title)) },
    text = { Text(stringResource(R.string.preference_push_message_channel_notifications_not_checked)) },
    confirmButton = {
        TextButton(onClick = {
            onDismiss()
            openNotificationSettings(permissionState, context)
        }) { Text(stringResource(R.string.push_permission_turn_on)) }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.logout_dialog_cancel)) } },
)
