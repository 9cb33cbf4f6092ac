/*
 * Keeps the notification permission in one StateFlow. requestPermission raises a request flag; the
 * main screen asks the system, and onPermissionResult re-reads the permission and clears the flag.
 * Observers see each step.
 */
package app.elvetor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The notification permission: whether it is granted, and a request that the main screen picks
 * up (it asks the system and then calls [onPermissionResult]).
 */
class PushPermissionManager(private val context: Context) {

    /**
     * shouldRequest is true only between requestPermission and the next onPermissionResult.
     */
    data class PermissionState(val granted: Boolean, val shouldRequest: Boolean)

    /**
     * granted is read once here, so a change made outside the app shows only when
     * onPermissionResult or requestPermission writes the state again.
     */
    private val state = MutableStateFlow(PermissionState(isPermissionGranted(), false))

    /**
     * Below API 33 (TIRAMISU) notifications need no runtime permission, so this is always true
     * there.
     */
    fun isPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    fun permissionStatus(): StateFlow<PermissionState> = state

    /**
     * Emits on every state change, so the same granted value can repeat when only shouldRequest
     * changed.
     */
    fun observePermission(): Flow<Boolean> = state.map { it.granted }

    /** Asks the main screen to request the permission when it is not granted yet. */
    fun requestPermission() {
        // When the permission is already granted the state stays as it is, so no request reaches
        // the main screen.
        if (!isPermissionGranted()) state.value = PermissionState(false, true)
    }

    fun onPermissionResult() {
        // Re-checks rather than trusting the system result, and clears the request flag.
        state.value = PermissionState(isPermissionGranted(), false)
    }
}
