package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting

import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics.PodcastDestinationCrashlyticsHandler

/**
 * Everything passed to handleException is forwarded. Nothing is filtered or deduplicated here, and
 * the wrapping into a destination-specific exception happens in the handler.
 */
public class AmaliaPodcastDestinationReporting(
    private val crashlyticsHandler: PodcastDestinationCrashlyticsHandler
) {

    /**
     * In essence, this is just a wrapper around the [PodcastDestinationCrashlyticsHandler] class.
     * This wraps the exception into a more destination specific one and passes that on to
     * Crashlytics.
     */
    public fun handleException(throwable: Throwable) {
        crashlyticsHandler.handleThrowable(throwable)
    }
}
