/*
 * One call stores the moment of leaving; the other returns it as a Long.
 */
package session

/**
 * Remembers when the user last left the app.
 */
interface AppVisitTracker {
    fun saveLeftAppTime()

    fun getLastLeftAppTime(): Long
}
