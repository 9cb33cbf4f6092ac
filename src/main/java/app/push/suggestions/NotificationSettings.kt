/*
 * Reads and changes the app's notification state: the check asks NotificationManagerCompat, and
 * the action either requests the permission or opens the system settings.
 */
package app.push.suggestions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/** Whether the app may show notifications (the system switch and, from API 33, the permission). */
fun areNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

/**
 * Turns notifications on: asks for the permission while it can still be asked for, otherwise
 * opens the app's notification settings of the system.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun openNotificationSettings(permissionState: PermissionState?, context: Context) {
    // A null permission state, or one already granted, goes to the settings screen, where the
    // app's notification switch is.
    if (permissionState != null && !permissionState.status.isGranted) {
        permissionState.launchPermissionRequest()
    } else {
        // The new-task flag is required to start an activity from a non-activity context, such as
        // the application context.
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
