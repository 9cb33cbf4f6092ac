/*
 * Serializable request body that groups playback, session, consent and content fields with three
 * nested value types, each encoded as a nested object.
 */
package nl.garnolin.mcdpg.amalia.video.data.api.dto

import kotlinx.serialization.Serializable

/**
 * Only target has a default; with kotlinx.serialization's default settings it is left out of the
 * encoded output while it equals that default.
 */
@Serializable
internal data class AmaliaVideoAdTagRequest(
    val origin: String,
    val playerPlaybackMode: String,
    val playerSessionId: String,
    val tcfString: String?,
    val dmoi: String?,
    val url: String?,
    val duration: Long,
    val subsequentPlay: Int,
    val adsEnabled: Boolean,
    val adFree: Boolean,
    val live: Boolean,
    val channel: Resource?,
    val show: Resource?,
    val video: Resource,
    val playerOptions: PlayerOptions,
    val user: User,
    val target: String = "android"
) {

    @Serializable
    internal data class PlayerOptions(
        val automute: Boolean,
        val autoplay: Boolean,
        val sticky: Boolean
    )

    /**
     * Both identifiers are nullable, so callers can send a user object with neither set.
     */
    @Serializable
    internal data class User(
        val advertisingId: String?,
        val dmpId: String?,
    )

    /**
     * Shared shape for channel, show and video; only video is required, while channel and show may
     * be null.
     */
    @Serializable
    internal data class Resource(
        val id: String,
        val title: String,
    )
}
