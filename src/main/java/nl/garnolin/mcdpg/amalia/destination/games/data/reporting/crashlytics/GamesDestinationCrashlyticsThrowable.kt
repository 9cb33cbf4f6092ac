/*
 * Wraps a throwable for Crashlytics, keeping it as the cause and naming it in the message.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

internal class GamesDestinationCrashlyticsThrowable(cause: Throwable) :
    Exception("GamesDestinationCrashlyticsThrowable: $cause", cause)
