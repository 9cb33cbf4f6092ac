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

    /**
     * Launches the task at the event's start time if it lies ahead of currentTime, for example a
     * start 90,000 ms later waits 90 s. Otherwise returns null and nothing runs.
     */
    fun maybeScheduleRefresh(liveEvent: AmaliaKijkLiveEventData, scope: CoroutineScope, task: () -> Unit): Job? {
        val eventStart = Instant.fromEpochMilliseconds(liveEvent.startDateTime)
        // currentTime is fixed when the scheduler is created, so a scheduler created long before
        // this call waits too long.
        return if (currentTime < eventStart) {
            scope.launch {
                val delay = eventStart - currentTime
                delay(delay.inWholeMilliseconds)
                task()
            }
        } else {
            null
        }
    }
}
