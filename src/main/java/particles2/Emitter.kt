/*
 * Holds an emission duration and its unit, and builds a frame-rate timer from them.
 */
package particles2

import java.util.concurrent.TimeUnit

data class Emitter(val duration: Long, val timeUnit: TimeUnit) {

    fun withFps(fps: Int): EmitterTimer {
        return EmitterTimer(this).setFps(fps)
    }
}
