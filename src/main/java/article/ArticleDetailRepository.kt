/*
 * Fetches article data through the article service from NetworkApi, one request per method.
 * Nothing is caught or cached here, so any failure goes straight to the caller.
 */
package article

import app.network.api.NetworkApi
import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse

/** Loads an article and its paid body from the news API. */
class ArticleDetailRepository {

    /** [cacCompatible] asks for the article as the content access categories give it. */
    suspend fun getArticleDetail(articleId: String, cacCompatible: Boolean): ArticleDetailResponse =
        NetworkApi.getArticleService().getNativeArticleData(articleId, cacCompatible = cacCompatible)

    /**
     * A separate request for the paid body. It takes only the id and no cacCompatible flag.
     */
    suspend fun getPaidArticle(articleId: String): ArticleDetailPaidResponse =
        NetworkApi.getArticleService().getNativeArticlePaidData(articleId)
}
