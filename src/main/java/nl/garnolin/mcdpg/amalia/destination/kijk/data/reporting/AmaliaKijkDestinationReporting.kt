package nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting

import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.crashlytics.KijkDestinationCrashlyticsHandler

/**
 * Reporting for any exceptions that occur in the Amalia Kijk.
 *
 */
internal class AmaliaKijkDestinationReporting(
    private val crashlyticsHandler: KijkDestinationCrashlyticsHandler,
) {
    /**
     * Handles an exception by reporting it to Crashlytics.
     *
     * @param throwable The exception to handle.
     */
    fun handleException(throwable: Throwable) {
        // Each exception is passed straight to the handler, which records it wrapped rather than
        // as the raw exception.
        crashlyticsHandler.handleThrowable(throwable = throwable)
    }
}
