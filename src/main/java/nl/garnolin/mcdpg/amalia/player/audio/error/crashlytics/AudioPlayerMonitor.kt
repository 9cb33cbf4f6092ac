package nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

/**
 * Reports non fatal errors of the audio player to [AmaliaCrashlytics].
 */
internal class AudioPlayerMonitor(
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {

    /**
     * handleNonFatalError records a non fatal error, wrapped in an [AudioPlayerCrashlyticsThrowable].
     */
    fun handleNonFatalError(throwable: Throwable) {
        // Wrapped so that these reports all share one class name and message prefix, while the
        // original stays reachable as the cause.
        amaliaCrashlytics.recordException(AudioPlayerCrashlyticsThrowable(throwable))
    }
}
