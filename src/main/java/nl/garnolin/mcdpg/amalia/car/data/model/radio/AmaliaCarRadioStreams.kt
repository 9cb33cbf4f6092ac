/*
 * Carries nullable AAC and MP3 stream strings, serialized with kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.car.data.model.radio

import kotlinx.serialization.Serializable

@Serializable
internal data class AmaliaCarRadioStreams(
    val aac: String?,
    val mp3: String?,
)
