/*
 * Starts audio playback from several kinds of request (a radio playable, a podcast id, article
 * metadata, an article id or a ready playable), usually behind an authorisation gate. Each gated
 * handler passes checkAuth a lambda that builds the auth content and an onSuccess callback. On
 * success, the callback resolves a playable if needed, plays it, sends the queue request and
 * optionally opens the fullscreen player. checkAuth fetches the auth content on the IO dispatcher
 * and reuses a cached Allowed response from lastHistory when one exists. Otherwise it asks the
 * auth provider and stores the new response.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.intent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntent
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequest
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AudioLauncherHandler(
    private val podcastRepository: AmaliaPodcastRepository,
    private val elveNiaRepository: AmaliaElveNiaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val lastHistory: AuthGateLastHistoryRepository,
    private val authModule: AmaliaAuthCoreModule,
    private val audioLauncherResolver: AudioLauncherResolver,
    private val audioLauncherPlayer: AudioLauncherPlayer,
    private val audioPlaybackModule: AmaliaAudioPlaybackModule,
    private val queueRequester: AmaliaAudioQueueRequester,
) {
    /**
     * Every launch in this class runs on this scope, so playback, queue requests and showing the
     * player happen on mainDispatcher; only getAuthContent is moved to ioDispatcher.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * The auth content needs no fetch here because it is built directly from playable.authCheckId,
     * and radio always starts from the beginning instead of resuming.
     */
    fun handleRadio(
        playable: AmaliaAudioPlayable,
        openFullscreenPlayer: Boolean,
        doAuthCheck: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) = checkAuth(
        doAuthCheck = doAuthCheck,
        getAuthContent = { AmaliaResult.Success(MCDPGAudioAuthContent.Radio(playable.authCheckId)) },
        onSuccess = {
            coroutineScope.launch {
                // The order is fixed in every handler: play first, then send the queue request for
                // that same playable, then optionally show the fullscreen player.
                audioLauncherPlayer.play(playable, AmaliaAudioPlayerStartPosition.Beginning)
                handleQueueRequest(queueRequest, playable)
                openFullscreenPlayer(openFullscreenPlayer)
            }
        },
    )

    /**
     * podcastId is used only to look up the id for the auth check; the playable itself comes from
     * podcastIntent and is resolved only after auth passes. A failed lookup is passed on as
     * Failure, which stops playback in checkAuth.
     */
    fun handlePodcast(
        podcastId: String,
        podcastIntent: AmaliaPodcastIntent,
        openFullscreenPlayer: Boolean,
        doAuthCheck: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) = checkAuth(
        doAuthCheck = doAuthCheck,
        getAuthContent = {
            when (val result = podcastRepository.getMcId(podcastId)) {
                is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Podcast(result.value))
                is AmaliaResult.Failure -> result
            }
        },
        onSuccess = {
            coroutineScope.launch {
                // A null from the resolver ends the coroutine with no feedback: nothing plays, no
                // queue request is sent and the player is not opened.
                val playable = audioLauncherResolver.resolvePodcast(podcastIntent) ?: return@launch
                audioLauncherPlayer.play(playable, AmaliaAudioPlayerStartPosition.ResumeFromLastKnown)
                handleQueueRequest(queueRequest, playable)
                openFullscreenPlayer(openFullscreenPlayer)
            }
        },
    )

    /**
     * This path has no auth gate at all; the caller supplies an already built playable, which
     * always resumes from its last known position.
     */
    fun handlePlayable(
        playable: AmaliaAudioPlayable,
        openFullscreenPlayer: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) {
        coroutineScope.launch {
            audioLauncherPlayer.play(playable, AmaliaAudioPlayerStartPosition.ResumeFromLastKnown)
            handleQueueRequest(queueRequest, playable)
            openFullscreenPlayer(openFullscreenPlayer)
        }
    }

    /**
     * The articleUrn is already in the metadata, so no fetch is needed for auth; queueId and
     * trackingParameters are used only by the resolver.
     */
    fun handleElveNiaMetadata(
        elveNiaMetadata: MCDPGElveNiaMetadata,
        trackingParameters: AmaliaAudioTrackingParameters,
        queueId: String,
        openFullscreenPlayer: Boolean,
        doAuthCheck: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) = checkAuth(
        doAuthCheck = doAuthCheck,
        getAuthContent = { AmaliaResult.Success(MCDPGAudioAuthContent.Article(elveNiaMetadata.articleUrn)) },
        onSuccess = {
            coroutineScope.launch {
                val playable = audioLauncherResolver.resolveElveNiaMetadata(
                    elveNiaMetadata,
                    trackingParameters,
                    queueId,
                ) ?: return@launch
                audioLauncherPlayer.play(playable, AmaliaAudioPlayerStartPosition.Beginning)
                handleQueueRequest(queueRequest, playable)
                openFullscreenPlayer(openFullscreenPlayer)
            }
        },
    )

    /**
     * The article is fetched by intent.id only to read its articleUrn for the auth check; the
     * resolver later resolves the same intent on its own after auth passes.
     */
    fun handleElveNiaId(
        intent: AmaliaElveNiaIntent,
        openFullscreenPlayer: Boolean,
        doAuthCheck: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) = checkAuth(
        doAuthCheck = doAuthCheck,
        getAuthContent = {
            when (val result = elveNiaRepository.fetchElveNiaFromMcId(intent.id)) {
                is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Article(result.value.articleUrn))
                is AmaliaResult.Failure -> result
            }
        },
        onSuccess = {
            coroutineScope.launch {
                val playable = audioLauncherResolver.resolveElveNiaId(intent) ?: return@launch
                audioLauncherPlayer.play(playable, AmaliaAudioPlayerStartPosition.Beginning)
                handleQueueRequest(queueRequest, playable)
                openFullscreenPlayer(openFullscreenPlayer)
            }
        },
    )

    private fun openFullscreenPlayer(openFullscreenPlayer: Boolean) {
        if (openFullscreenPlayer) audioPlaybackModule.showFullscreenAudioPlayer()
    }

    private fun handleQueueRequest(queueRequest: AmaliaAudioQueueRequest, forPlayable: AmaliaAudioPlayable) {
        // The request is handed off without waiting, so the fullscreen player can open before
        // queueing finishes.
        queueRequester.requestAsync(queueRequest, forPlayable)
    }

    /**
     * Handle auth gating logic. See [onSuccess] for when all checks are passed (or skipped).
     *
     * When needed, authContent needs to be fetched first (e.g. in case the playable represents an article,
     * a fetch is required to obtain the article URN).
     */
    private fun checkAuth(
        doAuthCheck: Boolean,
        getAuthContent: suspend () -> AmaliaResult<MCDPGAuthContent>,
        onSuccess: () -> Unit,
    ) {
        // With the check disabled, onSuccess runs at once on the calling thread; the playback it
        // launches still runs on mainDispatcher.
        if (!doAuthCheck) {
            onSuccess()
            return
        }
        coroutineScope.launch {
            // getAuthContent may call a repository, so it runs on ioDispatcher and its result is
            // handled back on mainDispatcher.
            val result = withContext(ioDispatcher) {
                getAuthContent()
            }
            when (result) {
                is AmaliaResult.Success -> {
                    val content = result.value
                    // Only a cached Allowed skips the provider; a cached NotAllowed, a Failure or
                    // no entry leads to a fresh request.
                    if (shouldSkipAuthCheck(content)) {
                        onSuccess()
                    } else {
                        requestAndHandlePlaybackAuthorisation(content, onSuccess)
                    }
                }
                is AmaliaResult.Failure -> {
                    // The coroutine ends here, so a failed content fetch never reaches onSuccess.
                    this.log("Failure in intermediate auth gate: ${result.e}")
                    // We do not continue playback when content could not be fetched
                }
            }
        }
    }

    private fun shouldSkipAuthCheck(contentType: MCDPGAuthContent): Boolean =
        this.getCachedAuthCheckAllowed(contentType = contentType)

    /**
     * This is an equality check against the Allowed object, so any other stored response, or none
     * at all, gives false.
     */
    private fun getCachedAuthCheckAllowed(contentType: MCDPGAuthContent): Boolean =
        lastHistory.get(contentType) == MCDPGAuthProviderResponse.Success.Allowed

    private suspend fun requestAndHandlePlaybackAuthorisation(
        contentType: MCDPGAuthContent,
        onSuccess: () -> Unit,
    ) {
        val response = authModule.authProvider.requestPlaybackAuthorisation(contentType)
        // Every response is stored before branching, including NotAllowed and Failure, so the next
        // request for the same content overwrites any earlier cached Allowed. For example, Allowed
        // then NotAllowed means the next call asks the provider again.
        lastHistory.set(contentType, response)
        when (response) {
            // Only Allowed continues playback; NotAllowed and Failure are listed explicitly so the
            // when covers every case and simply does nothing.
            MCDPGAuthProviderResponse.Success.Allowed -> onSuccess()

            MCDPGAuthProviderResponse.Success.NotAllowed,
            is MCDPGAuthProviderResponse.Failure,
            -> Unit
        }
    }
}
