/*
 * Keeps the recommendation screen state. The caller pushes cross-promotion items and an optional
 * ad. When a remote toggle allows, personalised recommendations are also fetched and collected in
 * the view model's scope. After every input change, the use case merges the three inputs into one
 * flattened list plus navigation ids, and text-to-speech-enabled articles from that list become
 * audio metadata. Everything lives in one MutableStateFlow that only this class writes, exposed
 * read-only as state.
 */
package app.article.recommendation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remoteconfig.FeatureToggleSupport
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic
import app.lanvitec.LanviTec as LanviTecDataItem
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata

class RecommendationViewModel(
    private val recommendationUseCase: RecommendationUseCase,
    private val recommendationRequestBuilder: RecommendationRequestBuilder,
    private val remoteConfig: FeatureToggleSupport,
) : ViewModel() {

    private val uiState = MutableStateFlow(RecommendationViewState())
    val state: StateFlow<RecommendationViewState> = uiState

    /**
     * Rebuilds every derived field from the current lanviTec, ad and recommendations, so it must
     * run after each change to those inputs.
     */
    private fun updateAudioState() {
        val (flattenLanviTec, lanviTecNavigationIdsList) =
            recommendationUseCase.buildRecommendationListSafely(
                state.value.lanviTec,
                state.value.recommendationAd,
                state.value.recommendationList,
            )
        // Only article items with text-to-speech enabled become audio entries. A missing picture
        // or content URL becomes an empty string, a null paidContent counts as free, and only the
        // first entry per articleUrn is kept.
        val articleMetadata = flattenLanviTec
            .filterIsInstance<LanviTecDataItem.ArticlesLanviTec>()
            .filter { it.articleItem.textToSpeechEnabled }
            .map {
                with(it.articleItem) {
                    MCDPGElveNiaMetadata(
                        this.publicationId.toString(),
                        this.title.toString(),
                        this.picture?.url.orEmpty(),
                        this.contentUrl.orEmpty(),
                        this.paidContent == true,
                    )
                }
            }
            .distinctBy { it.articleUrn }

        // Items with equal hash codes collapse to the first one, and null navigation ids are
        // dropped.
        uiState.update { viewState ->
            viewState.copy(
                flattenLanviTec = flattenLanviTec.filterIsInstance<LanviTecDataItem>().distinctBy { it.hashCode() },
                lanviTecNavigationIdsList = lanviTecNavigationIdsList.filterNotNull(),
                audioTtsRecommendations = articleMetadata,
            )
        }
    }

    fun updateLanviTec(
        lanviTec: List<CrossPromotionBasic>,
        recommendationAd: AD?,
    ) {
        // Both inputs change in one update, so the rebuild below reads them together; a null ad is
        // allowed.
        uiState.update { it.copy(lanviTec = lanviTec, recommendationAd = recommendationAd) }
        updateAudioState()
    }

    fun loadRecommendations(
        articleId: String,
        section: String?,
    ) {
        // With the toggle off (its default here is "disabled") no request is made, so
        // recommendationList stays empty and only the cross-promo passed to updateLanviTec feeds
        // the derived lists.
        if (!remoteConfig.getBoolean(
                "FEATURE_CROSS_PROMOTION_PERSONALISATION",
                "disabled",
            )
        ) {
            return
        }
        // Each request goes through the use case. Up to two re-subscriptions happen, and only on
        // IOException; any failure that remains is printed and ends collection, leaving the
        // previous state untouched.
        recommendationRequestBuilder.getRecommendationRequest(articleId, section)
            .flatMapMerge { recommendationUseCase.getRecommendations(it) }
            .retry(2) { it is IOException }
            .catch { it.printStackTrace() }
            .onEach { recommendationList ->
                uiState.update {
                    // Each emission replaces the previous list, and a null crossPromotion clears
                    // it.
                    it.copy(recommendationList = recommendationList.crossPromotion ?: emptyList())
                }
                updateAudioState()
            }
            .launchIn(viewModelScope)
    }
}
