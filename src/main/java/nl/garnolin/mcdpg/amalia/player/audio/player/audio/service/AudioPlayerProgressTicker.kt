/*
 * Produces a flow of playback progress by polling a Media3 Player every 250 ms and drops values
 * that equal the previous one. start builds the flow at most once per ticker and returns null if
 * called again or after dispose. While the flow is collected it keeps polling until dispose sets a
 * flag, which ends it on the next loop pass. Live items report Infinite progress; other items
 * report position, duration and buffered fraction.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import androidx.media3.common.Player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AudioPlayerProgressTicker {
    private var isDisposed = false
    private var flow: Flow<AmaliaProgress>? = null

    private fun createProgressionFlow(player: Player): Flow<AmaliaProgress> {
        return flow {
            while (true) {
                if (!isDisposed) {
                    getValueToEmit(player)?.let { emit(it) }
                    // Because delay suspends, cancelling the collector also stops this loop; a
                    // dispose is noticed within one interval at most.
                    delay(progressUpdateInterval)
                } else {
                    return@flow
                }
            }
        }.distinctUntilChanged()
    }

    // Only reports progress while the player is ready (3) or buffering (2)
    private fun getValueToEmit(player: Player): AmaliaProgress? =
        if (listOf(3, 2).contains(player.playbackState)) {
            val currentPosition = player.currentPosition
            val isLive = player.isCurrentMediaItemLive

            when {
                isLive -> {
                    AmaliaProgress.Infinite
                }
                else -> {
                    // Passed through unchanged, so when the duration is not yet known this is the
                    // player's unset-time constant.
                    val duration = player.duration

                    // bufferedPercentage returns a percentage from 0 to 100
                    // however; AmaliaProgress.Finite expects a value between 0 and 1
                    val currentBuffered = player.bufferedPercentage / 100f

                    AmaliaProgress.Finite(currentPosition, duration, currentBuffered)
                }
            }
        } else {
            // In other states nothing is emitted, so collectors keep the last value they received.
            null
        }

    fun dispose() {
        isDisposed = true
    }

    /**
     * A second call returns null rather than the existing flow, so only the first caller receives
     * it.
     */
    fun start(player: Player): Flow<AmaliaProgress>? {
        if (flow != null) {
            log("Ticker is already running - cannot start again")
            return null
        }

        if (isDisposed) {
            log("Ticker is disposed - cannot start again")
            return null
        }

        flow = createProgressionFlow(player)
        return flow
    }

    companion object {
        private const val progressUpdateInterval = 250L
    }
}
