/*
 * Bundles, as one immutable value, the loaded article detail, loading and error flags, ad reload
 * flags, an inline paywall view, scroll offset and position, login info, comments state and image
 * and paywall lists.
 */
package app.article

import android.view.View
import com.dallania.module.network.model.ArticleDetail
import ui.error.AppError

/**
 * Only isLoggedIn and username have no defaults, so every construction must pass them explicitly.
 */
data class ArticleViewState(
    val articleDetail: ArticleDetail? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val error: AppError? = null,
    val forceLoad: Boolean = false,
    val analyticsData: List<Any> = emptyList(),
    val isAnalyticsConsumed: Boolean = false,
    val shouldReloadAds: Boolean = false,
    val mayReloadAds: Boolean = false,
    val inlinePayWall: View? = null,
    val offset: Int = 0,
    val scrollState: ArticleFilter = ArticleFilter(0, 0),
    val isLoggedIn: Boolean,
    val username: String?,
    val commentsState: CommentsState? = null,
    val images: List<Any> = emptyList(),
    val payWallBundles: List<Any> = emptyList()
)
