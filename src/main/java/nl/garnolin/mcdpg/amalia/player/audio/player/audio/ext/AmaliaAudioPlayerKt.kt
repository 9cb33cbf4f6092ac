/*
 * Extension helpers on AmaliaAudioPlayer that turn relative skips, mute toggles and speed cycling
 * into its absolute seek, volume and speed calls. Both skips first read progress from the playback
 * state and do nothing when that progress is not finite.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext

import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

private fun AmaliaAudioPlayer.getProgressForSkip(): AmaliaProgress.Finite? {
    val progress = state.playbackState.getProgressOrUnknown()

    if (progress !is AmaliaProgress.Finite) {
        log("Aborting skip - progress is not finite")
        return null
    }

    return progress
}

fun AmaliaAudioPlayer.seekBackwards(millis: Long) {
    val progress = getProgressForSkip() ?: return
    // The result is clamped at zero, so position 5000 with millis 10000 seeks to 0 rather than
    // -5000.
    seek((progress.position - millis).coerceAtLeast(0L))
}

fun AmaliaAudioPlayer.seekForwards(millis: Long) {
    val progress = getProgressForSkip() ?: return
    // Forward skips stop 1000 ms before the end. With duration 60000, position 50000 and millis
    // 30000, the target of 80000 is capped to 59000.
    val confirmAdActionGraceOffset = 1000
    val adCheckPosition = progress.duration - confirmAdActionGraceOffset
    seek((progress.position + millis).coerceAtMost(adCheckPosition))
}

fun AmaliaAudioPlayer.setMuted(muted: Boolean) = setVolume(
    if (muted) AmaliaPlayerVolume.OFF.value else AmaliaPlayerVolume.ON.value,
)

/**
 * The next speed is chosen from the currently configured speed by AmaliaPlaybackSpeedProvider.
 */
fun AmaliaAudioPlayer.setNextPlaybackSpeed() {
    val nextPlaybackSpeed = AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(
        state.playerConfigState.speed,
    )

    setPlaybackSpeed(nextPlaybackSpeed)
}
