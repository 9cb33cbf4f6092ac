/*
 * Wraps a cause and puts its string form in the message.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.crashlytics

class KijkDestinationCrashlyticsThrowable(cause: Throwable) : Exception("KijkCrashlyticsThrowable: $cause", cause)
