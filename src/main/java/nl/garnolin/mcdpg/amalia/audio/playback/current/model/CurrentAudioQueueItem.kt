/*
 * Display model for one queue row: its id, image, title and premium flag.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

internal data class CurrentAudioQueueItem internal constructor(
    val queueId: String,
    val imageUrl: String,
    val title: String,
    val isPremium: Boolean,
)
