/*
 * Loads an AmaliaElveNia by one of two routes and wraps the mapper's nullable output in
 * AmaliaResult. One route asks the shared audio item repository for an mcId; the other calls the
 * URN API with the article URN from caller metadata. Network failures are passed through
 * unchanged, and a successful response the mapper cannot use becomes a Failure.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import java.net.URLEncoder

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaElveNia
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ElveNiaUrnApi
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioItemRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class AmaliaElveNiaRepository internal constructor(
    private val api: ElveNiaUrnApi,
    private val audioItemRepository: AmaliaAudioItemRepository,
    private val mapper: AmaliaElveNiaMapper,
) {
    /**
     * A Failure from the audio item repository is returned as is; a success that lacks the article
     * URN or data becomes a Failure.
     */
    public suspend fun fetchElveNiaFromMcId(
        mcId: String,
    ): AmaliaResult<AmaliaElveNia> {
        return when (val result = audioItemRepository.fetchAudioItem(mcId)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> {
                val dto = result.value
                mapper.mapAudioItemDtoToDomain(dto)
                    ?.let { AmaliaResult.Success(it) }
                    ?: AmaliaResult.Failure(Exception("Missing required fields for article audio"))
            }
        }
    }

    public suspend fun fetchElveNiaFromMetadata(
        metadata: MCDPGElveNiaMetadata,
    ): AmaliaResult<AmaliaElveNia> {
        // The URN is URL-encoded as UTF-8 before it reaches the API, so a ':' in it becomes %3A.
        return when (val result = api.fetchElveNiaItem(URLEncoder.encode(metadata.articleUrn, Charsets.UTF_8.name()))) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> {
                // This path reports an IllegalArgumentException when the clip or its audio URL is
                // missing.
                mapper.mapUrnDtoToDomain(metadata, result.value)
                    ?.let { AmaliaResult.Success(it) }
                    ?: AmaliaResult.Failure(
                        IllegalArgumentException("Cannot parse result - essential data missing"),
                    )
            }
        }
    }
}
