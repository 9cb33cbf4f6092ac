/*
 * Locks an activity to landscape or portrait when constructed and, while observing, calls a
 * callback when the device is physically turned into the other orientation family. Raw degree
 * readings from SimpleOrientationEventListener arrive in onOrientationChanged. There they are
 * bucketed into a state by toState, checked against the locked orientation, and then recorded in
 * currentRotationState. Observation follows the lifecycle: onResume enables the listener only when
 * a callback was supplied, and onPause disables it.
 */
package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs

@Suppress("TooManyFunctions")
class OrientationLocker(
    activity: Activity,
    private val orientationEventListener: SimpleOrientationEventListener,
    private val lockOrientation: LockOrientation,
    private val onUnlockOrientationChange: (() -> Unit)? = null
) : DefaultLifecycleObserver {

    enum class LockOrientation { Landscape, Portrait }

    private enum class OrientationState {
        Landscape,
        LandscapeReverse,
        Portrait,
        PortraitReverse,
        Unknown
    }

    /**
     * Starts as Unknown, so the first recognised reading only seeds this field and never fires the
     * callback. Nothing resets it, so it keeps the last known state across pause and resume.
     */
    private var currentRotationState: OrientationState = OrientationState.Unknown

    init {
        // Lock screen in correct orientation
        activity.requestedOrientation = lockOrientation.toAndroidOsDomain()
        // Query system orientation
        orientationEventListener.onOrientationChangedListener = ::onOrientationChanged
    }

    private fun isAllowedToRotate(newState: OrientationState): Boolean =
        newState != currentRotationState && currentRotationState != OrientationState.Unknown

    private fun notifyUnlockOrientationChange(newState: OrientationState) {
        // Only a state in the other orientation family is passed on. For example, with Landscape
        // locked and current state Landscape, a reading of 5 gives Portrait and fires the
        // callback. A later reading of 180 fires it again, since PortraitReverse differs from the
        // recorded Portrait.
        when (lockOrientation) {
            LockOrientation.Landscape -> when (newState) {
                OrientationState.Portrait, OrientationState.PortraitReverse -> onOrientationChange(newState)
                else -> {}
            }
            LockOrientation.Portrait -> when (newState) {
                OrientationState.Landscape, OrientationState.LandscapeReverse -> onOrientationChange(newState)
                else -> {}
            }
        }
    }

    private fun onOrientationChange(newState: OrientationState) {
        if (isAllowedToRotate(newState)) {
            onUnlockOrientationChange?.invoke()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onOrientationChanged(orientationDegrees: Int) {
        // OrientationEventListener reports -1 when the orientation cannot be determined, such as
        // when the device lies flat. Such readings are dropped before any state is derived.
        if (orientationDegrees == ROT_UNKNOWN) return
        val state = orientationDegrees.toState()
        // Notifying before recording makes isAllowedToRotate compare against the previous state
        // rather than the one just read.
        notifyUnlockOrientationChange(state)
        recordStateIfKnown(state)
    }

    private fun recordStateIfKnown(state: OrientationState) {
        // Readings between buckets, such as 45, leave the previous state in place instead of
        // resetting it to Unknown.
        if (state != currentRotationState && state != OrientationState.Unknown) {
            currentRotationState = state
        }
    }

    /**
     * Convert the [LockOrientation] to the android OS domain.
     */
    private fun LockOrientation.toAndroidOsDomain() = when (this) {
        LockOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        LockOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * Readings within 15 degrees of a right angle map to a state; e.g. 80 gives Landscape, 50
     * gives Unknown. Values near 360, such as 350, also give Portrait.
     */
    private fun Int.toState(): OrientationState {
        val orientationDegrees = this

        return when {
            abs(orientationDegrees) < ROT_THRESHOLD ||
                abs(orientationDegrees - ROT_360) < ROT_THRESHOLD -> OrientationState.Portrait
            abs(orientationDegrees - ROT_90) < ROT_THRESHOLD -> OrientationState.Landscape
            abs(orientationDegrees - ROT_180) < ROT_THRESHOLD -> OrientationState.PortraitReverse
            abs(orientationDegrees - ROT_270) < ROT_THRESHOLD -> OrientationState.LandscapeReverse
            else -> OrientationState.Unknown
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        stopObserving()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startObserving()
    }

    fun startObserving() {
        // Without a callback there is nothing to report, so the sensor listener stays off.
        if (onUnlockOrientationChange != null) {
            orientationEventListener.enable()
        }
    }

    fun stopObserving() {
        orientationEventListener.disable()
    }

    companion object {

        private const val ROT_UNKNOWN = -1
        private const val ROT_0 = 0
        private const val ROT_90 = 90
        private const val ROT_180 = 180
        private const val ROT_270 = 270
        private const val ROT_360 = 360
        private const val ROT_THRESHOLD = 15
    }

    class Factory {

        fun create(
            activity: Activity,
            lockOrientation: LockOrientation,
            onUnlockOrientationChange: (() -> Unit)? = null
        ) = OrientationLocker(
            activity,
            SimpleOrientationEventListener(activity),
            lockOrientation,
            onUnlockOrientationChange
        )
    }
}
