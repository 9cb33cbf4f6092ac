/*
 * Drives the Explore home screen: at construction it shows placeholders and starts five
 * independent loads (recently played games, featured games, playlists, bundles and news), each in
 * its own coroutine on the main dispatcher, with the fetching moved to the IO dispatcher. Every
 * outcome passes through handleResult, which either swaps one entry in the class-keyed lists map
 * or records a single error after reporting it. The whole screen state lives in one Compose state
 * object that only setViewState writes, so the UI reads it through viewState and recomposes on
 * each change. Clicks are forwarded to the tracking reducer together with the current list states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Bundles
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Featured
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.News
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Playlists
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.RecentlyPlayed
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * ViewModel for the Explore screen.
 *
 * @property recentlyPlayedItemsUsecase The use case for retrieving recently played games.
 * @property newsRepository The repository for fetching news items.
 * @property destinationRepository The repository for fetching destination data.
 * @property tracking The reducer for tracking explore interactions.
 * @property gamesReporting The reporting interface for error handling.
 * @property ioDispatcher The dispatcher for IO operations.
 * @property module The module providing access to Amalia Games destination dependencies.
 * @property mainDispatcher The dispatcher for main/UI thread operations in the ViewModel.
 */
internal class ExploreViewModel(
    private val recentlyPlayedItemsUsecase: AmaliaGetRecentlyPlayedGamesUsecase,
    private val newsRepository: AmaliaNewsRepository,
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val tracking: GamesDestinationHomeInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val module: AmaliaDestinationGamesModule,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Recently played starts as Idle because its placeholder count is only known after the count
     * query in initRecentlyPlayedLoadingState; the other four lists start as Loading. Keying the
     * map by each state's class means every list type holds exactly one entry.
     */
    private val viewStateHolder = mutableStateOf(
        ExploreViewState(
            lists = persistentMapOf(
                RecentlyPlayed::class to RecentlyPlayed.Idle,
                Featured::class to Featured.Loading,
                News::class to News.Loading,
                Bundles::class to Bundles.Loading,
                Playlists::class to Playlists.Loading
            )
        )
    )

    /**
     * The current view state of the explore screen.
     */
    val viewState: ExploreViewState
        get() = viewStateHolder.value

    init {
        // Both calls only launch coroutines and return at once, so the constructor does not wait
        // for any data.
        initRecentlyPlayedLoadingState()
        loadAll()
    }

    private fun initRecentlyPlayedLoadingState() {
        viewModelScope.launch(mainDispatcher) {
            // Caps the placeholder count at the number of rows the Ready state will show: 7
            // recently played games give 4, 2 give 2, and none give 0.
            val amount = min(
                a = recentlyPlayedItemsUsecase.getRecentlyPlayedGamesCount(),
                b = AMOUNT_OF_RECENTLY_PLAYED
            )
            // updateListState puts the new state under its class key, replacing that list's
            // previous entry. Its cast to PersistentMap holds while the lists stay persistent:
            // they start as persistentMapOf, and put returns another PersistentMap.
            setViewState(
                viewState.updateListState(
                    listStateType = RecentlyPlayed::class,
                    listStateValue = RecentlyPlayed.Loading(count = amount)
                )
            )
        }
    }

    /**
     * The five loads run independently, so a failure in one only sets the error and lets the
     * others finish. refresh reuses this without resetting lists to Loading, so lists already
     * Ready stay visible until their new result arrives.
     */
    private fun loadAll() {
        loadRecentlyPlayed()
        loadFeatured()
        loadPlaylists()
        loadShortBundles()
        loadNews()
    }

    private fun loadRecentlyPlayed() {
        viewModelScope.launch(mainDispatcher) {
            // Collects for as long as the ViewModel scope lives, so every emission of the flow
            // replaces the recently played state, not just the first. flowOn moves the upstream
            // work to IO while collecting stays on main. Only the first four items are kept; six
            // games give a Ready state of four.
            recentlyPlayedItemsUsecase
                .recentlyPlayedGames
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleResult(result) { viewState, recentlyPlayedOptionItems ->
                        viewState.updateListState(
                            listStateType = RecentlyPlayed::class,
                            listStateValue = RecentlyPlayed.Ready(
                                items = recentlyPlayedOptionItems.take(AMOUNT_OF_RECENTLY_PLAYED).toImmutableList()
                            )
                        )
                    }
                }
        }
    }

    private fun loadFeatured() {
        // Featured items go into the Ready state as delivered, without trimming.
        loadData(destinationRepository::getFeatured) { viewState, featured ->
            viewState.updateListState(
                listStateType = Featured::class,
                listStateValue = Featured.Ready(items = featured.featured)
            )
        }
    }

    private fun loadPlaylists() {
        loadData(destinationRepository::getPlaylists) { viewState, playlists ->
            viewState.updateListState(
                listStateType = Playlists::class,
                listStateValue = Playlists.Ready(
                    items = playlists.playlists
                )
            )
        }
    }

    private fun loadNews() {
        loadData(
            resultBlock = {
                module.urlLauncher?.let {
                    // News is only fetched when the module has a URL launcher, since without one a
                    // tapped news item could not be opened.
                    newsRepository.getNewsItems()
                } ?: run {
                    // Without a launcher the missing setup is reported, but a Success with an
                    // empty list is returned. The News list therefore becomes Ready and empty
                    // instead of setting the screen error.
                    val exception = IllegalStateException(
                        "No MCDPGGamesDestinationUrlLauncher available to open news items."
                    )

                    gamesReporting.reportException(exception)
                    AmaliaResult.Success(NewsItems(newsItems = persistentListOf()))
                }
            }
        ) { viewState, newsItems ->
            viewState.updateListState(
                listStateType = News::class,
                listStateValue = News.Ready(
                    items = newsItems.newsItems
                )
            )
        }
    }

    private fun loadShortBundles() {
        loadData(destinationRepository::getExploreBundles) { viewState, exploreBundles ->
            viewState.updateListState(
                listStateType = Bundles::class,
                listStateValue = Bundles.Ready(
                    items = exploreBundles.bundles
                )
            )
        }
    }

    /**
     * Fetches data on the IO dispatcher and applies the result to the view state on the main dispatcher.
     */
    private fun <T> loadData(
        resultBlock: suspend () -> AmaliaResult<T>,
        updateExploreViewState: (ExploreViewState, T) -> ExploreViewState
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Only resultBlock runs on IO. handleResult and the state write resume on the main
            // dispatcher.
            val result = withContext(ioDispatcher) {
                resultBlock()
            }

            handleResult(result, updateExploreViewState)
        }
    }

    /**
     * Reports on IO, then builds the new state from the live viewState read after reporting
     * finishes, so list updates written by other loads during the report are kept. The new error
     * replaces any earlier one. List states are left as they were, so a failed list stays Loading
     * or keeps its previous Ready items.
     */
    private suspend fun reportError(viewState: ExploreViewState, exception: Throwable): ExploreViewState {
        withContext(ioDispatcher) {
            gamesReporting.reportException(exception)
        }
        return this@ExploreViewModel.viewState.copy(error = exception)
    }

    private fun setViewState(viewState: ExploreViewState) {
        viewStateHolder.value = viewState
    }

    /**
     * Every load result passes here: Success applies the caller's list update to the current
     * state, and Failure only records the error.
     */
    private suspend fun <T> handleResult(
        result: AmaliaResult<T>,
        updateExploreViewState: (ExploreViewState, T) -> ExploreViewState
    ) {
        setViewState(
            when (result) {
                is AmaliaResult.Failure -> reportError(viewState, result.e)
                is AmaliaResult.Success -> updateExploreViewState(viewState, result.value)
            }
        )
    }

    /**
     * Informs the ViewModel that it can consume and dismiss the current error.
     *
     * @param exception The exception that should be cleared.
     */
    fun onErrorConsumed(exception: Throwable) {
        // Compares by equality so only the error the UI handled is cleared. Suppose load A fails,
        // the UI shows it, and load B fails before A is consumed: consuming A then leaves B's
        // error in place.
        if (viewState.error == exception) {
            setViewState(viewState.copy(error = null))
        }
    }

    /**
     * Refresh data.
     */
    fun refresh() {
        // Does not rerun the placeholder count or clear a pending error.
        loadAll()
    }

    /**
     * Tracks the click from the game to the game detail page.
     *
     * @param event The game click event from explore screen.
     */
    fun trackGameClick(event: GameClickEvent) {
        // Passes every list's current state, in the map's iteration order, so the reducer can
        // place the clicked index within the visible lists. Game clicks carry their own list type
        // and use the game id as content id.
        tracking.trackTeaserClick(
            indexInList = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            listType = event.listType,
            contentId = event.gameId
        )
    }

    /**
     * Tracks the click from the NewsItem to the URL.
     *
     * @param event The NewsItemClick event from explore screen.
     */
    fun trackNewsItemClick(event: NewsItemClickEvent) {
        // News clicks always report the news list type and use the item's URL as content id.
        tracking.trackTeaserClick(
            indexInList = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            listType = TrackingListType.NewsList,
            contentId = event.url
        )
    }

    // The new lists are built from the current view state's lists.
    @Suppress("UNCHECKED_CAST")
    private fun ExploreViewState.updateListState(
        listStateType: KClass<out HomeListState.Explore>,
        listStateValue: HomeListState.Explore,
    ) = copy(
        lists = (viewState.lists as PersistentMap<KClass<out HomeListState.Explore>, HomeListState.Explore>)
            .put(listStateType, listStateValue)
    )

    companion object {
        // Caps both the recently played placeholder count and the number of items in its Ready
        // state.
        private const val AMOUNT_OF_RECENTLY_PLAYED = 4
    }
}
