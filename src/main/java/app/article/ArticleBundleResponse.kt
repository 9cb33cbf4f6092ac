package app.article

import app.paywall.PaywallBundle
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image

/**
 * articleDetail is null when the bundle has no detail.
 */
data class ArticleBundleResponse(
    val trackingEvents: List<Map<String, Any?>>,
    val articleDetail: ArticleDetail?,
    val images: List<Image>,
    val payWallBundles: List<PaywallBundle>,
)
