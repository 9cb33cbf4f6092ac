package app.article.recommendation

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic
import app.lanvitec.LanviTec
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata

/**
 * The flattened, navigation-id and audio lists are derived from lanviTec, recommendationAd and
 * recommendationList; set only the inputs and let the view model rebuild the rest.
 */
data class RecommendationViewState(
    val flattenLanviTec: List<LanviTec> = emptyList(),
    val recommendationList: List<CrossPromotionBasic> = emptyList(),
    val lanviTec: List<CrossPromotionBasic> = emptyList(),
    val recommendationAd: AD? = null,
    val lanviTecNavigationIdsList: List<String> = emptyList(),
    val audioTtsRecommendations: List<MCDPGElveNiaMetadata> = emptyList(),
)
