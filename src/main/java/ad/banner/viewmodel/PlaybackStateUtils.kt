package ad.banner.viewmodel

import state.ShowOnState

// States that are currently active for the given playback flags.
private fun playbackStates(
    isPaused: Boolean,
    isInteracted: Boolean,
    isCompleted: Boolean,
    isPlaying: Boolean,
    isFailed: Boolean,
): Set<ShowOnState> {
    // Paused only counts while playing, and playing only while not paused; initial means neither
    // completed nor playing. Several states can be active at once.
    return setOfNotNull(
        isPlaying.takeIf { it && isPaused.not() }?.let { ShowOnState.playing },
        isInteracted.takeIf { it }?.let { ShowOnState.interacted },
        isPaused.takeIf { it && isPlaying }?.let { ShowOnState.paused },
        isCompleted.takeIf { it }?.let { ShowOnState.completed },
        isCompleted.takeIf { it.not() }?.takeIf { isPlaying.not() }?.let { ShowOnState.initial },
        isFailed.takeIf { it }?.let { ShowOnState.failed },
    )
}

// True when the list is not empty and none of its states is currently active.
internal fun List<ShowOnState>.isOutsideStates(
    isPaused: Boolean,
    isInteracted: Boolean,
    isCompleted: Boolean,
    isPlaying: Boolean,
    isFailed: Boolean,
): Boolean {
    // An empty list means no restriction, so it is never outside; otherwise a single shared active
    // state keeps it inside.
    return if (isEmpty()) false else intersect(
        playbackStates(
            isPaused = isPaused,
            isInteracted = isInteracted,
            isCompleted = isCompleted,
            isPlaying = isPlaying,
            isFailed = isFailed,
        ),
    ).isEmpty()
}
