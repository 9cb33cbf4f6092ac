/*
 * Models the audio-config JSON payload, in which the premium audio decoration block and both of
 * its strings are optional.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AmaliaAudioConfigResponse(
    @SerialName("premium_audio_decoration")
    val premiumAudioDecoration: PremiumAudioDecoration? = null,
) {
    /**
     * Each field defaults to null, so a missing key decodes to null without error.
     */
    @Serializable
    data class PremiumAudioDecoration(
        @SerialName("podcast_episode")
        val podcastEpisode: String? = null,
        @SerialName("spoken_article")
        val spokenArticle: String? = null,
    )
}
