package app.article.components

import app.lanvitec.LanviTec

/**
 * Keys are built from the list position and the promo type, so two promos with the same type
 * in one list still give distinct lazy-list keys.
 */
class CrossPromotionKeyMapper(private val crossPromos: List<LanviTec>) : (Int) -> Any {
    override fun invoke(index: Int) = "crossPromotion_${index}_${crossPromos[index].type}"
}
