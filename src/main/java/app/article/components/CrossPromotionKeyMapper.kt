package app.article.components

import app.lanvitec.LanviTec

/**
 * Keys are built from the promo type only, so two promos with the same type in one list give
 * duplicate lazy-list keys, which Compose rejects.
 */
class CrossPromotionKeyMapper(private val crossPromos: List<LanviTec>) : (Int) -> Any {
    override fun invoke(index: Int) = "crossPromotion_${crossPromos[index].type}"
}
