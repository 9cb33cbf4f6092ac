/*
 * Holds a podcast playlist in serializable form for kotlinx.serialization; its episodes stay raw
 * audio item responses until the mapper converts them.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
data class PodcastPlaylistDto(
    val episodes: List<AmaliaAudioItemResponse>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
)
