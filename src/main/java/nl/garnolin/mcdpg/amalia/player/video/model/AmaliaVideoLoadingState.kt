package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Loading state of the video.
 */
sealed interface AmaliaVideoLoadingState
