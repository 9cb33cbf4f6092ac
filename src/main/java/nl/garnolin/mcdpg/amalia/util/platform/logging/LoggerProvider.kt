/*
 * Shared, replaceable Logger that log() uses; it starts as LoggerAndroid.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

object LoggerProvider {

    var logger: Logger = LoggerAndroid()

}
