/*
 * Turns podcast intents, article audio intents and article audio metadata into AmaliaAudioPlayable
 * values, and turns every failure from a resolver or the repository into null, so callers see one
 * nullable result. Two paths hand off to dedicated intent resolvers and pass their playable
 * through unchanged. The metadata path fetches from the repository and builds the playable itself
 * through the mapper, using the caller's queue id and tracking parameters. The class keeps no
 * state of its own beyond its four collaborators, so its methods need no call order.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.intent

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntent
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntentResolveResult
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntentResolver
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Resolves podcast and article audio intents into playables.
 */
public class AudioLauncherResolver internal constructor(
    /** Reference to the [AmaliaPodcastIntentResolver]. */
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,

    /** Reference to the [AmaliaElveNiaIntentResolver]. */
    private val elveNiaIntentResolver: AmaliaElveNiaIntentResolver,

    /** Reference to the [AmaliaElveNiaRepository]. */
    private val elveNiaRepository: AmaliaElveNiaRepository,

    /** Reference to the [AmaliaElveNiaMapper]. */
    private val elveNiaMapper: AmaliaElveNiaMapper,
) {

    /**
     * Any Failure result becomes null whatever its cause, so a caller cannot tell why resolution
     * failed; a Success returns the resolver's playable as is.
     */
    @OptIn(AmaliaInternalLauncherApi::class)
    public suspend fun resolveElveNiaId(
        intent: AmaliaElveNiaIntent,
    ): AmaliaAudioPlayable? =
        when (val resolveResult = elveNiaIntentResolver.resolve(intent = intent)) {
            is AmaliaElveNiaIntentResolveResult.Failure -> null

            is AmaliaElveNiaIntentResolveResult.Success -> resolveResult.playable
        }

    /**
     * Unlike the intent paths, the playable is built here: a successful repository fetch goes to
     * the mapper with queueId and trackingParameters as given, while a fetch Failure returns null
     * without calling the mapper.
     */
    @OptIn(AmaliaInternalLauncherApi::class)
    public suspend fun resolveElveNiaMetadata(
        elveNiaMetadata: MCDPGElveNiaMetadata,
        trackingParameters: AmaliaAudioTrackingParameters,
        queueId: String,
    ): AmaliaAudioPlayable? =
        when (val result = elveNiaRepository.fetchElveNiaFromMetadata(elveNiaMetadata)) {
            is AmaliaResult.Failure -> null

            is AmaliaResult.Success -> elveNiaMapper.toPlayable(
                audio = result.value,
                queueId = queueId,
                trackingParameters = trackingParameters,
            )
        }

    /**
     * Works like resolveElveNiaId for podcasts: a Failure from the podcast resolver becomes null
     * and a Success yields its playable.
     */
    @OptIn(AmaliaInternalLauncherApi::class)
    public suspend fun resolvePodcast(
        intent: AmaliaPodcastIntent,
    ): AmaliaAudioPlayable? =
        when (val resolveResult = podcastIntentResolver.resolve(intent = intent)) {
            is AmaliaPodcastIntentResolveResult.Failure -> null

            is AmaliaPodcastIntentResolveResult.Success -> resolveResult.playable
        }
}
