/*
 * Describes one teaser for tracking (type, list, positions, content id, optional recommendation id
 * and brand source), with resolveType choosing between player and article.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import androidx.annotation.Keep
import com.zenvafen.core.model.data.ArticleItem

@Keep
data class TeaserInfo(
    val type: String,
    val list: String?,
    val listPosition: String,
    val contentId: String?,
    val teaserPosition: String,
    val reco_id: String? = null,
    val brandSource: String? = null,
) {
    /**
     * The text leaves out reco_id.
     */
    override fun toString(): String {
        return "TeaserInfo(type=$type, list=$list, listPos=$listPosition, contentId=$contentId, teaserPos=$teaserPosition, source=$brandSource)"
    }

    companion object {
        private const val PLAYER = "player"
        private const val ARTICLE = "article"

        /**
         * Returns player for a live video teaser, or for an item whose video flag is true inside a
         * video carousel; a null video flag counts as false, so other videos and all remaining
         * items resolve to article.
         */
        fun resolveType(
            articleItem: ArticleItem,
            teaserType: TeaserType,
        ) = if (articleItem.isLiveVideoTeaser()) {
            PLAYER
        } else if (articleItem.video == true && teaserType == TeaserType.VIDEO_CAROUSEL) {
            PLAYER
        } else {
            ARTICLE
        }
    }

}
