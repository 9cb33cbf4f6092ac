/*
 * Logs the caller's map as text in Crashlytics, then records the throwable wrapped in a
 * Crashlytics-specific exception.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

internal class ReportThrowableInCrashlyticsUsecase(
    private val amaliaCrashlytics: AmaliaCrashlytics
) {
    operator fun invoke(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        // An empty map is logged as "{}".
        amaliaCrashlytics.log(log.toString())
        amaliaCrashlytics.recordException(GamesDestinationCrashlyticsThrowable(throwable))
    }
}
