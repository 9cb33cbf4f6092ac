/*
 * Models one audio clip decoded from JSON by kotlinx.serialization, and is held as the clip field
 * of ElveNiaUrnDto.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaTtsDisclaimerResponse

/**
 * Every field defaults to null, so a response that omits any key still decodes, and callers must
 * null-check each value.
 */
@Serializable
internal data class ElveNiaUrnClipDto(
    val articleUrn: String? = null,
    val audioUrl: String? = null,
    val durationMs: Long? = null,
    val id: String? = null,
    val title: String? = null,
    val descriptionHtml: String? = null,
    val ttsDisclaimer: AmaliaTtsDisclaimerResponse? = null
)
