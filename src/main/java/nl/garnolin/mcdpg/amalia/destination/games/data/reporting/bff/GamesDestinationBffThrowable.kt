/*
 * Wraps any throwable as an Exception that keeps it as the cause and names it in the message.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

internal class GamesDestinationBffThrowable(cause: Throwable) :
    Exception("GamesDestinationBffThrowable: $cause", cause)
