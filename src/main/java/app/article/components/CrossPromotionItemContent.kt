/*
 * Renders one cross-promotion entry of a lazy list: the promo at the given index is drawn by
 * LanviTecItem, and its teaser clicks go through a LanviTecTeaserClick built from the callback and
 * recommendation state.
 */
package app.article.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.article.recommendation.RecommendationViewState
import app.lanvitec.LanviTec
import app.lanvitec.LanviTecItem
import app.recommendation.NavAttribute

class CrossPromotionItemContent(
    private val crossPromos: List<LanviTec>,
    private val onTeaserClick: (NavAttribute) -> Unit,
    private val recommendationViewState: RecommendationViewState,
    private val context: Context
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within crossPromos, or the list lookup throws.
        val lanviTec = crossPromos[index]
        val onTeaserClick = LanviTecTeaserClick(onTeaserClick, recommendationViewState)
        LanviTecItem(index, lanviTec, onTeaserClick, context)
    }
}
