/*
 * Top-level decoded response wrapping one optional clip; when the clip key is absent, clip is
 * null.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ElveNiaUrnDto(
    val clip: ElveNiaUrnClipDto? = null
)
