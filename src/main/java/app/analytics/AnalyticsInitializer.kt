/*
 * A thin wrapper: initialize calls straight through to the analytics instance's start.
 */
package app.analytics

/**
 * Starts the analytics it is given, once the user's consent allows it (see app.startup2.StartupTasks).
 */
class AnalyticsInitializer(private val analytics: ComScoreAnalytics) {

    fun initialize() = analytics.start()
}
