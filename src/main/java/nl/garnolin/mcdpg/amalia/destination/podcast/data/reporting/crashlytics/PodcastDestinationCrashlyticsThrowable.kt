/*
 * Exception wrapper whose message embeds the cause's toString and keeps that cause.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics

public class PodcastDestinationCrashlyticsThrowable(
    cause: Throwable
) : Exception("PodcastCrashlyticsThrowable: $cause", cause)
