/*
 * Looks up an McId for a podcast episode id through the repository and rewraps the repository
 * result as an MCDPGMcIdResult, passing the raw throwable through on failure.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.mcid

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * McId provider for Podcast Episodes
 */
class MCDPGMcIdProvider internal constructor(private val podcastRepository: AmaliaPodcastRepository) {

    suspend fun getMcId(id: String): MCDPGMcIdResult = when (val result = podcastRepository.getMcId(id)) {
        is AmaliaResult.Success -> MCDPGMcIdResult.Success(result.value)
        is AmaliaResult.Failure -> MCDPGMcIdResult.Failure(result.e)
    }

    companion object {
        /**
         * Taken from the Koin context on first access, then cached by lazy for every later call.
         */
        val instance: MCDPGMcIdProvider by lazy {
            AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<MCDPGMcIdProvider>()
        }
    }
}
