package app.article

import com.dallania.module.network.model.ArticleDetail

/**
 * Element types of the lists are left open; articleDetail is null when the bundle has no detail.
 */
data class ArticleBundleResponse(
    val trackingEvents: List<*>,
    val articleDetail: ArticleDetail?,
    val images: List<*>,
    val payWallBundles: List<*>,
)
