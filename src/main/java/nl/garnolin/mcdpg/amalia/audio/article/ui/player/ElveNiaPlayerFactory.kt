/*
 * Builds MCDPGElveNiaPlayer instances for given article metadata. Each player receives the same
 * repositories, mapper, dispatchers, coordinator, auth gate starter, formatter, queue holder and
 * shared owner holder that the factory itself received. Only the metadata differs between players.
 * Every other dependency is fixed when the factory is constructed, so players made by one factory
 * share those objects.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator

/**
 * Internal visibility keeps the factory within the module, and MCDPGElveNiaPlayerProvider resolves
 * it from the Koin root scope for outside callers.
 */
internal class ElveNiaPlayerFactory(
    private val elveNiaRepository: AmaliaElveNiaRepository,
    private val elveNiaMapper: AmaliaElveNiaMapper,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val queueHolder: AmaliaAudioQueueHolder,
    private val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder
) {

    /**
     * The constructor runs on every call, so two calls with equal metadata still yield two
     * distinct players. Named arguments keep the two CoroutineDispatcher parameters, main and io,
     * from being silently swapped.
     */
    fun create(itemMetadata: MCDPGElveNiaMetadata): MCDPGElveNiaPlayer {
        return MCDPGElveNiaPlayer(
            itemMetadata = itemMetadata,
            elveNiaRepository = elveNiaRepository,
            elveNiaMapper = elveNiaMapper,
            playerHistoryRepository = playerHistoryRepository,
            playerHistoryKeyProvider = playerHistoryKeyProvider,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            playerCoordinator = playerCoordinator,
            audioAuthGateStarter = audioAuthGateStarter,
            contentDescriptionFormatter = contentDescriptionFormatter,
            queueHolder = queueHolder,
            audioSharedPlayerOwnerHolder = audioSharedPlayerOwnerHolder
        )
    }
}
