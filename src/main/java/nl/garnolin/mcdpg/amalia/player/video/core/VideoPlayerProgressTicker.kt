/*
 * Polls a Media3 Player every 250 ms and maps its state to AmaliaProgress: a position, duration
 * and buffer snapshot for non-live items, Infinite for live ones, and nothing in other playback
 * states; distinctUntilChanged drops repeated values.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

internal class VideoPlayerProgressTicker {
    companion object {
        private const val TICK_INTERVAL_MS = 250L
    }

    /**
     * Each collector runs its own endless loop, which stops only when the collecting coroutine is
     * cancelled at delay or emit.
     */
    fun start(player: Player): Flow<AmaliaProgress> = flow {
        while (true) {
            getValueToEmit(player)?.let { emit(it) }
            delay(TICK_INTERVAL_MS)
        }
    }.distinctUntilChanged()

    private fun getValueToEmit(player: Player): AmaliaProgress? {
        // Progress is only reported while the player is ready or buffering
        return if (listOf(Player.STATE_READY, Player.STATE_BUFFERING).contains(player.playbackState)) {
            val currentPosition = player.currentPosition
            val isLiveFinite = player.isCurrentMediaItemLive
            if (!isLiveFinite) {
                AmaliaProgress.Finite(
                    position = currentPosition,
                    duration = player.duration,
                    bufferedFraction = player.bufferedPercentage / 100f
                )
            } else {
                AmaliaProgress.Infinite
            }
        } else {
            null
        }
    }
}
