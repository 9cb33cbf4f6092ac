/*
 * Narrows an article's component list to what can be shown, keeping the original order. Components
 * of UNKNOWN type are always dropped. The Collections theme also removes seven more types,
 * including ads, title, share buttons and live content.
 */
package app.article.components

import com.dallania.module.network.model.ArticleComponent
import analytics.ArticleComponentType

fun List<ArticleComponent>.filterComponents(theme: ArticleStyle): List<ArticleComponent> {
    val supportedTypes = filter { it.actionType != ArticleComponentType.UNKNOWN }

    // Any theme other than Collections returns only the UNKNOWN-filtered list.
    return if (theme == ArticleStyle.Collections) {
        supportedTypes.filterNot {
            it.actionType == ArticleComponentType.AD ||
                    it.actionType == ArticleComponentType.PUBLISH_INFO ||
                    it.actionType == ArticleComponentType.SHARE_BUTTONS ||
                    it.actionType == ArticleComponentType.TITLE ||
                    it.actionType == ArticleComponentType.TTS ||
                    it.actionType == ArticleComponentType.LIVE_BLOG ||
                    it.actionType == ArticleComponentType.LIVEFEED_MATCHSUMMARY
        }
    } else {
        supportedTypes
    }
}
