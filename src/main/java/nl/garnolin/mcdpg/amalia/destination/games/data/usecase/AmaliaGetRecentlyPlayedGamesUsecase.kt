/*
 * Fetches recently played options once per collection and re-filters them against the played game
 * ids that the DAO keeps emitting. A successful result is filtered again on every DAO emission. A
 * failure is passed on as a single emission. The count method reads the DAO directly and does not
 * use the flow.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Usecase that provides a flow of recently played games based on the options from [AmaliaGamesDestinationRepository.getRecentlyPlayedOptions],
 * filtered by the games stored in [GamePublicationRecentlyPlayedDao].
 */
internal class AmaliaGetRecentlyPlayedGamesUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val dao: GamePublicationRecentlyPlayedDao,
    internal val filter: RecentlyPlayedOptionItemsFilter
) {

    /**
     * The flow is cold and emits exactly once, so each collector triggers its own repository call.
     */
    private fun getRecentlyPlayedOptionsFlow(): Flow<AmaliaResult<RecentlyPlayedOptions>> =
        flow {
            emit(destinationRepository.getRecentlyPlayedOptions())
        }

    /**
     * Each DAO emission of ids, sorted by last created, yields a new Success built from the same
     * options.
     */
    private fun filterRecentlyPlayed(success: AmaliaResult.Success<RecentlyPlayedOptions>) =
        dao.getAllUniqueGameIdSortedByLastCreated().map { played ->
            AmaliaResult.Success(filter.filter(success.value.options, played))
        }

    /**
     * A Failure emits once and completes without observing the DAO.
     */
    internal fun combineRecentlyPlayedGamesFlow(
        optionsResult: AmaliaResult<RecentlyPlayedOptions>
    ): Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>> =
        when (optionsResult) {
            is AmaliaResult.Success -> filterRecentlyPlayed(optionsResult)
            is AmaliaResult.Failure -> flowOf(optionsResult)
        }

    /**
     * The getter builds a new flow on each access. Because upstream emits only once,
     * transformLatest never cancels the inner DAO flow, which runs until the collector stops.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recentlyPlayedGames: Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>>
        get() = getRecentlyPlayedOptionsFlow().transformLatest { result ->
            emitAll(combineRecentlyPlayedGamesFlow(result))
        }

    /**
     * Counts unique ids without applying the filter, so it can differ from the emitted list size.
     */
    suspend fun getRecentlyPlayedGamesCount(): Int = dao.getUniqueGameIdCount()
}
