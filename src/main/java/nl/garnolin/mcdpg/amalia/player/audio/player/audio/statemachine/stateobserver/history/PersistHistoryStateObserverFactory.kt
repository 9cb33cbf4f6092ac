/*
 * Builds history observers for single playables, sharing one repository and one mapper across all
 * observers it creates.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

internal class PersistHistoryStateObserverFactory(
        private val playerHistoryRepository: PlayerHistoryRepository,
        private val historyEntityMapper: AudioPlayableHistoryMapper
) {

    /**
     * Each call returns a new observer, so calling twice for the same playable gives two that both
     * save its progress.
     */
    fun create(playable: AmaliaAudioPlayable): PersistHistoryStateObserver {
        return PersistHistoryStateObserver(
                playable = playable,
                playerHistoryRepository = playerHistoryRepository,
                historyEntityMapper = historyEntityMapper
        )
    }

}
