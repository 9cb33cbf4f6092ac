/*
 * Severity levels that each Logger maps to its own output priority.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

enum class LogLevel {
    INFO, DEBUG, ERROR
}
