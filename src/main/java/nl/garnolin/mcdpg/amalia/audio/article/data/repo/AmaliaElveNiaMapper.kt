/*
 * Converts two network response shapes into the shared AmaliaElveNia domain model, then turns that
 * model into an AmaliaAudioPlayable for the player. Both mapping paths return null when a required
 * field is absent, and the caller treats that null as a failure. Both paths send the TTS
 * disclaimer through one private helper that drops incomplete disclaimers. toPlayable needs only
 * the domain model plus queue and tracking values, so it behaves the same whichever path built the
 * model.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaElveNia
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ElveNiaUrnDto
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaTtsDisclaimerResponse
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayableTypeData
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters

public class AmaliaElveNiaMapper {

    /**
     * Requires metadata.articleUrn and data, and returns null if either is missing; the remaining
     * fields are copied across without defaults.
     */
    public fun mapAudioItemDtoToDomain(dto: AmaliaAudioItemResponse): AmaliaElveNia? {
        val articleUrn = dto.metadata?.articleUrn ?: return null
        val data = dto.data ?: return null

        return AmaliaElveNia(
            articleUrn = articleUrn,
            title = data.title,
            audioUrl = data.audioUrl,
            duration = data.durationMs,
            descriptionHtml = data.desc,
            isPremium = data.contentAccessCategory.isPremium(),
            shareUrl = dto.shareInfo?.url,
            imageUrl = data.imageUrl,
            disclaimer = mapDisclaimerToDomain(data.ttsDisclaimer),
        )
    }

    /**
     * Here the article URN, premium flag, share URL and image URL come from the caller's metadata,
     * and the clip supplies only audio and text. A clip without an audioUrl yields null, while a
     * missing title or description becomes an empty string and a missing duration becomes 0.
     */
    internal fun mapUrnDtoToDomain(metadata: MCDPGElveNiaMetadata, dto: ElveNiaUrnDto): AmaliaElveNia? {
        val clip = dto.clip ?: return null
        val url = clip.audioUrl ?: return null
        return AmaliaElveNia(
            articleUrn = metadata.articleUrn,
            title = clip.title.orEmpty(),
            audioUrl = url,
            duration = clip.durationMs?.toLong() ?: 0,
            descriptionHtml = clip.descriptionHtml.orEmpty(),
            isPremium = metadata.isPremium,
            shareUrl = metadata.shareUrl,
            imageUrl = metadata.imageUrl,
            disclaimer = mapDisclaimerToDomain(clip.ttsDisclaimer),
        )
    }

    public fun toPlayable(
        audio: AmaliaElveNia,
        queueId: String?,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayable {
        // Arguments are positional: the article URN is passed in three slots, and fixed null,
        // false and 0L literals fill others.
        return AmaliaAudioPlayable(
            audio.articleUrn,
            queueId,
            audio.articleUrn,
            audio.articleUrn,
            audio.audioUrl,
            audio.imageUrl,
            audio.title,
            null,
            audio.isPremium,
            false,
            0L,
            if (audio.shareUrl != null) {
                // Share info is built only when a share URL exists, and it reuses the audio title
                // as its title.
                ShareInfo(
                    url = audio.shareUrl,
                    title = audio.title,
                )
            } else {
                null
            },
            audio.descriptionHtml,
            false,
            audio.disclaimer,
            AmaliaAudioPlayableTypeData.Article,
            trackingParameters,
        )
    }

    // A disclaimer is only produced when message, label and link are all non-empty.
    private fun mapDisclaimerToDomain(response: AmaliaTtsDisclaimerResponse?): AmaliaAudioPlayable.Disclaimer? {
        response ?: return null
        // An empty string counts as missing, because ifEmpty turns it into null and the elvis then
        // returns null from the whole function.
        return AmaliaAudioPlayable.Disclaimer(
            message = response.message?.ifEmpty { null } ?: return null,
            moreInfoText = response.moreInfoButtonLabel?.ifEmpty { null } ?: return null,
            moreInfoUrl = response.moreInfoButtonLink?.ifEmpty { null } ?: return null,
        )
    }
}
