/*
 * Wraps each reported throwable in a PodcastDestinationCrashlyticsThrowable, which keeps the
 * original as its cause, and hands it to AmaliaCrashlytics.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

public class PodcastDestinationCrashlyticsHandler internal constructor(
    private val amaliaCrashlytics: AmaliaCrashlytics
) {
    public fun handleThrowable(throwable: Throwable) {
        // Crashlytics receives the wrapper, not the original, so the cause chain must be read to
        // reach the source throwable.
        amaliaCrashlytics.recordException(
            PodcastDestinationCrashlyticsThrowable(
                throwable
            )
        )
    }
}
