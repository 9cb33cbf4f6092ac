/*
 * Fires onHeartbeat once per 10 seconds of actual play time, so paused time does not count toward
 * an interval. startPlaying launches a coroutine in the given scope that waits out the rest of the
 * current interval, fires the callback, then loops. pause cancels that coroutine and saves the
 * time played since the last start or heartbeat. stop cancels it and clears the saved time, so the
 * next start counts a full interval. The mutable fields are shared between these public calls and
 * the launched coroutine.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Internal class that takes care of sending heartbeats whenever audio is playing.
 * A client does not have any control over this heartbeat except for [startPlaying], [pause] and [stop].
 */
internal class PlaybackHeartbeat(
    private val coroutineScope: CoroutineScope,
    private val onHeartbeat: suspend () -> Unit
) {
    private val heartbeatIntervalMillis = 10_000L
    private var isPlaying: Boolean = false
    /**
     * Play time already counted toward the current interval from earlier play spells, subtracted
     * from the next wait.
     */
    private var timePlayedSinceLastHeartbeat: Long = 0L
    private var lastStartAt: Long? = null

    private var heartbeatJob: Job? = null

    private fun startHeartbeatLoop() {
        lastStartAt = System.currentTimeMillis()
        heartbeatJob?.cancel()
        heartbeatJob =
            coroutineScope.launch {
                val timePlayedSinceLastHeartbeatIsSmallerThanInterval =
                    heartbeatIntervalMillis - timePlayedSinceLastHeartbeat
                log("heartbeat - next in: $timePlayedSinceLastHeartbeatIsSmallerThanInterval")
                delay(timePlayedSinceLastHeartbeatIsSmallerThanInterval)
                if (!isActive || !isPlaying) {
                    return@launch
                }
                // We must send one heartbeat for the first interval.
                onHeartbeat()
                while (true) {
                    log("heartbeat - sent")
                    // Reset after each heartbeat so that a later pause saves only the time played
                    // since this heartbeat.
                    timePlayedSinceLastHeartbeat = 0
                    lastStartAt = System.currentTimeMillis()
                    log("heartbeat - next in: $heartbeatIntervalMillis")
                    delay(heartbeatIntervalMillis)
                    if (!isActive || !isPlaying) {
                        break
                    }
                    onHeartbeat()
                }
            }
    }

    private fun stopHeartbeatLoop() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    fun pause() {
        // This guard keeps a repeated pause from adding the same span twice.
        if (!isPlaying) return
        isPlaying = false
        val lastStart = lastStartAt
        val now = System.currentTimeMillis()

        lastStart?.let {
            val timeElapsed = now - lastStart
            timePlayedSinceLastHeartbeat += timeElapsed
            log("heartbeat - timePlayedSinceLastHeartbeat: $timePlayedSinceLastHeartbeat")
        }

        stopHeartbeatLoop()
    }

    fun startPlaying() {
        if (isPlaying) return
        isPlaying = true
        startHeartbeatLoop()
    }

    fun stop() {
        isPlaying = false
        lastStartAt = null
        timePlayedSinceLastHeartbeat = 0
        log("heartbeat - stop")
        stopHeartbeatLoop()
    }
}
