/*
 * Describes one podcast show, decoded from JSON through kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Absent text fields decode as empty strings and absent image or clip count as null, while an
 * explicit JSON null stays null; java.io.Serializable also allows Java serialization.
 */
@Serializable
data class AmaliaPodcastShow(
    val description: String? = "",
    val image: Image? = null,
    val title: String? = "",
    val id: String? = "",
    val numberOfClips: Int? = null
) : java.io.Serializable
