/*
 * Three states, declared in the order a match passes through them.
 */
package app.matchsummary

/** Where a match stands: not started, being played, or over. */
internal enum class MatchStatus {
    UPCOMING,
    ONGOING,
    FINISHED,
}
