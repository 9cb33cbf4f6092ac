/*
 * Calls the caller's callbacks when the host lifecycle starts or stops, but skips them when that
 * start or stop comes with a change in screen orientation. One observer is remembered for each
 * lifecycle owner and registered in a DisposableEffect, which removes it when the owner changes or
 * the composable leaves composition. The callbacks are read through updated state, so the newest
 * lambdas run without registering the observer again.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
internal fun VideoLifecycleEffect(onStart: () -> Unit = {}, onStop: () -> Unit = {}) {
    val configuration = LocalConfiguration.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnStop by rememberUpdatedState(onStop)
    // The orientation starts as UNDEFINED, so the first event the observer sees always runs its
    // callback and records the orientation.
    var previousOrientation by remember {
        mutableIntStateOf(Configuration.ORIENTATION_UNDEFINED)
    }
    val lifecycleObserver = remember(lifecycleOwner) {
        LifecycleEventObserver { _, event ->
            // Start/stop caused by an orientation change does not trigger the callbacks
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // For example, if portrait was stored and configuration.orientation is now
                    // landscape, the event counts as an orientation change and the callback is
                    // skipped. The new value is stored either way.
                    val orientationChanged = previousOrientation !=
                        Configuration.ORIENTATION_UNDEFINED &&
                        previousOrientation != configuration.orientation
                    previousOrientation = configuration.orientation
                    if (!orientationChanged) currentOnStart.invoke()
                }
                Lifecycle.Event.ON_STOP -> {
                    val orientationChanged = previousOrientation !=
                        Configuration.ORIENTATION_UNDEFINED &&
                        previousOrientation != configuration.orientation
                    previousOrientation = configuration.orientation
                    if (!orientationChanged) currentOnStop.invoke()
                }
                else -> Unit
            }
        }
    }
    DisposableEffect(lifecycleOwner) {
        // addObserver replays events up to the owner's current state, so an owner that has already
        // started delivers ON_START here.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
