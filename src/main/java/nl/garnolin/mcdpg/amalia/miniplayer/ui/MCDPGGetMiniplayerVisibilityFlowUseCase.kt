/*
 * Exposes whether the miniplayer should be shown, as a Flow of Boolean derived from the
 * repository's active playable state.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository

public class MCDPGGetMiniplayerVisibilityFlowUseCase private constructor(
    private val miniplayerStateRepository: MiniplayerStateRepository,
) {
    public constructor() : this(AmaliaKoinContext.instance.requireKoin("Inject koin instances").get())

    public operator fun invoke(): Flow<Boolean> {
        // Each upstream emission becomes one value: true when a playable is active, false when it
        // is null; equal values in a row are not deduplicated.
        return miniplayerStateRepository.activePlayableStateFlow.map { activePlayableStateFlow ->
            activePlayableStateFlow != null
        }
    }
}
