package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData

/**
 * Scheduler object to handle actions related to refreshing Kijk Production Pages.
 */
class KijkProductionPageRefreshScheduler(
    private val currentTime: Instant = Clock.System.now(),
) {

    private val createdAt: Instant = Clock.System.now()

    /**
     * Launches the task at the event's start time if it lies ahead of the current time, for example a
     * start 90,000 ms later waits 90 s. Otherwise returns null and nothing runs.
     */
    fun maybeScheduleRefresh(liveEvent: AmaliaKijkLiveEventData, scope: CoroutineScope, task: () -> Unit): Job? {
        val eventStart = Instant.fromEpochMilliseconds(liveEvent.startDateTime)
        // currentTime is taken when the scheduler is created, so the time elapsed since then
        // is added to it.
        val now = currentTime + (Clock.System.now() - createdAt)
        return if (now < eventStart) {
            scope.launch {
                val delay = eventStart - now
                delay(delay.inWholeMilliseconds)
                task()
            }
        } else {
            null
        }
    }
}
