package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference

class SimpleOrientationEventListener(activity: Activity) {

    private val orientationListener: OrientationEventListener

    /**
     * Orientation degrees of the device using clockwise rotation from
     * the device's natural position in degrees ranging from 0 to 359.
     */
    @VisibleForTesting
    @Suppress("ktlint:standard:property-naming", "PropertyName")
    var onOrientationChangedListener: ((orientationDegrees: Int) -> Unit)? = null

    /**
     * Weak [WeakReference] to the activity context.
     */
    @VisibleForTesting
    val contextReference = WeakReference<Context>(activity)

    /**
     * The listener is created here but only receives readings after enable().
     */
    init {
        /**
         * Query system orientation manager.
         */
        orientationListener = object : OrientationEventListener(activity) {
            // Readings are dropped while system auto-rotate is off or the activity has been
            // collected, so rotation is only reported when the user allows it.
            override fun onOrientationChanged(orientation: Int) {
                val context = contextReference.get()
                if (context != null && isAutoRotationEnabled(context)) {
                    onOrientationChangedListener?.invoke(orientation)
                }
            }
        }
    }

    /**
     * Checks if autorotation is enabled in the system settings.
     */
    @VisibleForTesting
    fun isAutoRotationEnabled(context: Context) = Settings.System.getInt(
        context.contentResolver,
        Settings.System.ACCELEROMETER_ROTATION,
        0
    ) == 1

    /**
     * Disables the [listener][orientationListener] for orientation changes.
     */
    fun disable() {
        orientationListener.disable()
    }

    /**
     * Enables the [listener][orientationListener] for orientation changes.
     */
    fun enable() {
        orientationListener.enable()
    }
}
