/*
 * Holds one recommended video production with optional share info and a playing flag.
 */
package nl.garnolin.mcdpg.amalia.video.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * isPlaying defaults to false, so input without that field still decodes.
 */
@Serializable
internal data class AmaliaNewsRecommendation(
    val production: AmaliaVideoProduction,
    val shareInfo: ShareInfo?,
    val isPlaying: Boolean = false
)
