package app.article.recommendation

import com.dallania.module.network.model.AD
import com.pritefen.article.components.lanvitec.LanviTecDataItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata

/**
 * The flattened, navigation-id and audio lists are derived from lanviTec, recommendationAd and
 * recommendationList; set only the inputs and let the view model rebuild the rest.
 */
data class RecommendationViewState(
    val flattenLanviTec: List<LanviTecDataItem> = emptyList(),
    val recommendationList: List<LanviTecDataItem> = emptyList(),
    val lanviTec: List<LanviTecDataItem> = emptyList(),
    val recommendationAd: AD? = null,
    val lanviTecNavigationIdsList: List<String> = emptyList(),
    val audioTtsRecommendations: List<MCDPGElveNiaMetadata> = emptyList(),
)
