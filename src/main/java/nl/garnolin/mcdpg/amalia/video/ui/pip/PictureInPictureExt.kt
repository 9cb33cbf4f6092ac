/*
 * Checks whether picture-in-picture can be used by combining the API level, the device feature and
 * the app-op permission. It also exposes the hosting activity's picture-in-picture mode as Compose
 * state that recomposes readers on each change. It also builds PictureInPictureParams from the
 * playback data.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import nl.garnolin.mcdpg.amalia.util.platform.ext.componentActivity

/**
 * Short-circuit order means the feature and permission checks run only on API 26 and above.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
fun Context.isPipSupported(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        hasPictureInPictureFeature() &&
        hasPictureInPicturePermission()

private fun Context.hasPictureInPictureFeature(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
private fun Context.hasPictureInPicturePermission(): Boolean {
    // If the service is null, the safe calls yield null, which never equals MODE_ALLOWED, so the
    // result is false.
    val mode = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q, checkOpNoThrow is deprecated. Both variants return a mode instead of
            // throwing SecurityException.
            mode?.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else {
            @Suppress("DEPRECATION")
            mode?.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageName
            ) == AppOpsManager.MODE_ALLOWED
        }
    } else {
        // Below O there is no picture-in-picture app-op to check.
        false
    }
}

@Composable
fun isInPipMode(): Boolean = when (val activity = LocalContext.current.componentActivity()) {
    // Without a ComponentActivity in the context, no listener is added and the answer is always
    // false.
    null -> false
    else -> {
        // Seeded with the activity's current mode so the first composition is correct before any
        // change event arrives.
        val inPipMode = remember { mutableStateOf(activity.isInPictureInPictureMode) }
        DisposableEffect(activity) {
            val listener = Consumer<PictureInPictureModeChangedInfo> {
                // Writing the state value recomposes every composable that read it.
                inPipMode.value = it.isInPictureInPictureMode
            }
            activity.addOnPictureInPictureModeChangedListener(listener)
            onDispose {
                activity.removeOnPictureInPictureModeChangedListener(listener)
            }
        }
        inPipMode.value
    }
}

@RequiresApi(Build.VERSION_CODES.O)
internal fun AmaliaPictureInPictureData.toParamsBuilders(activity: ComponentActivity): PictureInPictureParams.Builder {
    // The actions are chosen from the current isPlaying flag.
    val actions = listOfRemoteActions(isPlaying, activity)
    val paramsBuilder = PictureInPictureParams.Builder()
        .setActions(actions)
        .run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Seamless resizing exists only from API 31. On older versions the builder passes
                // through unchanged.
                setSeamlessResizeEnabled(true)
            } else this
        }

    // A source rect hint is set only when layoutParams is non-null. Otherwise the builder is
    // returned without one.
    return this.layoutParams?.let(paramsBuilder::setSourceRectHint) ?: paramsBuilder
}
