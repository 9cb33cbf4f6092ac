/*
 * Wraps each reported throwable as the cause of a KijkDestinationCrashlyticsThrowable, then passes
 * that wrapper to AmaliaCrashlytics.recordException.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

internal class KijkDestinationCrashlyticsHandler(
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    fun handleThrowable(throwable: Throwable) {
        amaliaCrashlytics.recordException(throwable = KijkDestinationCrashlyticsThrowable(cause = throwable))
    }
}
