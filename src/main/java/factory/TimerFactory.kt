/*
 * Each call makes a new Timer with its own non-daemon thread, which runs until cancelled.
 */
package factory

import java.util.Timer

/** Makes the timer that reports a video ad's progress. */
object TimerFactory {
    fun create(): Timer = Timer()
}
