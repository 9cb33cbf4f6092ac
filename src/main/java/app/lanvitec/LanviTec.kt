/*
 * Sealed model of list rows: a section label, an article, a video or an ad, each tagged with a
 * fixed type string.
 */
package app.lanvitec

import androidx.annotation.StringRes
import com.zenvafen.core.model.data.ArticleItem

sealed class LanviTec(val type: String) {
    data class LabelLanviTec(@StringRes val labelRes: Int) : LanviTec("label")
    data class ArticlesLanviTec(val articleItem: ArticleItem) : LanviTec("article")
    data class VideosLanviTec(val articleItem: ArticleItem) : LanviTec("video")
    /**
     * Being a data class, its equality and hash come from staticConfig, adKey and pos together.
     */
    data class ADPromo(val staticConfig: Map<*, *>, val adKey: Int, val pos: String) : LanviTec("ad")
}
