/*
 * Converts an emitter's duration to milliseconds and, once setFps is called, holds a per-frame
 * interval in seconds.
 */
package particles2

import java.util.concurrent.TimeUnit

class EmitterTimer(emitter: Emitter) {

    private val millis: Long = TimeUnit.MILLISECONDS.convert(emitter.duration, emitter.timeUnit)

    private var seconds = 0f

    fun setFps(fps: Int): EmitterTimer {
        // The Long division runs first: 1000 ms at 30 fps gives 33, then 0.033 s.
        seconds = (millis / fps) / 1000f
        return this
    }

    fun getMillis(): Long {
        return millis
    }

    fun getSeconds(): Float {
        return seconds
    }

}
