package app.evnotix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.NetworkApi
import com.zenvafen.core.model.data.GameTeaserItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Holds the score cards loaded from the `evnotix` endpoint.
 */
class EvnoTixViewModel(
    private val scoreCardsMapper: TeaserMapper = TeaserMapper()
) : ViewModel() {
    private val uiState = MutableStateFlow(
        EvnoTixUiState(scoreCards = emptyList())
    )

    /**
     * Each read of this getter calls stateIn again and builds a new shared flow in viewModelScope,
     * so callers should read it once and keep the result.
     */
    val state: StateFlow<EvnoTixUiState>
        get() = uiState.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(Long.MAX_VALUE),
            uiState.value
        )

    /**
     * Fetches the `evnotix` endpoint once and publishes the mapped score cards.
     *
     * @param matchIds Ids used as the path parameter of the endpoint.
     * @param initialStoreCardUrlMap Detail urls keyed by score card id.
     */
    fun loadEvnoTix(matchIds: String, initialStoreCardUrlMap: Map<String, String?>) {
        // Mapping and the catch run on IO because of the flowOn below; the state update in onEach
        // runs on the collector's dispatcher. A failed fetch is only printed and leaves the
        // previous cards in place.
        evnoTixFlow(matchIds)
            .map { teasers -> buildScoreCards(teasers, initialStoreCardUrlMap) }
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
            .onEach { cards -> uiState.update { it.copy(scoreCards = cards) } }
            .launchIn(viewModelScope)
    }

    /**
     * Maps an already parsed [GameTeaserItem] instead of the network response.
     */
    fun mapSummaryToScoreCards(summary: GameTeaserItem): List<ScoreCard> =
        scoreCardsMapper.toLiveTeasers(listOf(summary))

    private fun evnoTixFlow(matchIds: String): Flow<List<GameTeaserItem>> = flow {
                val teasers = NetworkApi.getEvnoTixService().fetchEvnoTix(matchIds).safeTeasers
                emit(teasers)
            }

    /**
     * A card whose id is not in the map gets a null detailUrl, even if the mapper had set one.
     */
    private fun buildScoreCards(
        teasers: List<GameTeaserItem>,
        initialStoreCardUrlMap: Map<String, String?>
    ): List<ScoreCard> =
        scoreCardsMapper.toLiveTeasers(teasers)
            .map { it.copy(detailUrl = initialStoreCardUrlMap[it.id]) }
}
