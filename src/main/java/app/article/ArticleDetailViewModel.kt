/*
 * Keeps the article screen's state in one observable ArticleViewState and changes it only through
 * atomic updates. loadArticle streams an article with its paywall bundles and tracking events from
 * ArticleDetailInteractor on the IO dispatcher, retrying on IOException, and writes each emission
 * into the state through updateArticleState. Errors that remain go to setError instead. Comment
 * paging merges each page into the list already held, while posting and reporting comments only
 * print failures. The other methods set single UI flags or send feedback events based on the
 * loaded article.
 */
package app.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics2
import app.auth.session.LoginSessionManager
import app.feedback.usabilla.UsabillaManager
import app.paywall.PaywallBundle
import app.remoteconfig.RemoteConfigStore
import com.dallania.module.network.model.ArticleDetail
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.error.ErrorMapper

class ArticleDetailViewModel(
    private val articleDetailUseCase: ArticleDetailInteractor,
    private val feedbackService: UsabillaManager,
    authenticationService: LoginSessionManager,
) : ViewModel() {

    /**
     * Login status and name are read once, when the view model is built. updateLoginState is the
     * only later way to change them.
     */
    private val stateFlow = MutableStateFlow(
        ArticleViewState(
            isLoggedIn = authenticationService.isLoggedIn(),
            username = authenticationService.getName()
        )
    )

    /**
     * The screen gets this read-only view. All writes go through stateFlow inside this class.
     */
    val state: StateFlow<ArticleViewState> = stateFlow
    /**
     * Read once per view model instance and passed on every loadArticle call, so later config
     * changes do not reach an existing instance.
     */
    private val categoriesEnabled =
        RemoteConfigStore.getBoolean("FEATURE_CONTENT_ACCESS_CATEGORIES", "enabled")

    /**
     * Keeps the previously loaded articleDetail but drops the inline paywall, so the error view
     * shows no paywall.
     */
    private fun setError(throwable: Throwable) {
        throwable.printStackTrace()

        stateFlow.update {
            it.copy(
                isLoading = false,
                isError = true,
                error = ErrorMapper.toErrorType(throwable),
                forceLoad = false,
                inlinePayWall = null
            )
        }
    }

    /**
     * Used for every emission of the article flow. A flow that emits several times overwrites the
     * article, paywalls and images each time.
     */
    private fun updateArticleState(
        articleDetail: ArticleDetail?,
        trackingEvents: List<Map<String, Any?>>,
        payWallBundles: List<PaywallBundle>,
        forceReload: Boolean,
        images: List<Any>,
    ) {
        stateFlow.update {
            // extract (first) inline paywall
            val inlinePayWall = payWallBundles.firstOrNull {
                // Only a bundle whose position is exactly "NO_POSITION" counts as inline. If none
                // matches, inlinePayWall becomes null.
                it.paywallPosition == "NO_POSITION"
            }?.payWallView

            it.copy(
                isLoading = false,
                isError = false,
                error = null,
                articleDetail = articleDetail,
                forceLoad = forceReload,
                analyticsData = trackingEvents.map {
                    // Each tracking event maps to one entry, and a missing screen value becomes an
                    // empty map, so analyticsData keeps the same length as trackingEvents.
                    Analytics2.extractScreenValue(it) ?: emptyMap()
                },
                inlinePayWall = inlinePayWall,
                payWallBundles = payWallBundles,
                images = images
            )
        }

        // This runs as a separate update after the main copy, so a collector may briefly see the
        // new article with the old isAnalyticsConsumed value.
        if (forceReload) {
            stateFlow.update { it.copy(isAnalyticsConsumed = false) }
        }
    }

    fun clearPayWallBundles() {
        stateFlow.update {
            it.copy(payWallBundles = emptyList())
        }
    }

    /**
     * Every call launches a new collector in viewModelScope. The forceLoad flag is cleared while
     * loading and restored from forceReload once data arrives.
     */
    fun loadArticle(articleId: String, forceReload: Boolean) {
        viewModelScope.launch {
            stateFlow.update {
                it.copy(
                    isLoading = true,
                    forceLoad = false
                )
            }

            articleDetailUseCase.observeArticleWithPaywall(articleId, categoriesEnabled)
                .flowOn(Dispatchers.IO)
                .retry(2) {
                    it is IOException
                }
                .catch {
                    setError(it)
                }
                .onEach {
                    updateArticleState(
                        it.articleDetail,
                        it.trackingEvents,
                        it.payWallBundles,
                        forceReload,
                        it.images
                    )
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Loads one page of comments for the given cursor and merges it into commentsState. Failures
     * are printed and the state is left unchanged.
     */
    fun submitFeedback(
        articleId: String,
        limit: Int,
        cursor: String,
    ) {
        viewModelScope.launch {
            articleDetailUseCase.getComments(articleId, limit, cursor)
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .onEach { comments ->
                    // keep old comments, append new ones without duplicates
                    stateFlow.update { prev ->
                        val oldComments = prev.commentsState?.comments ?: emptyList()
                        val newComments = comments.comments
                        // distinctBy keeps the first occurrence, so an old comment wins over a new
                        // one with the same id. For example, old ids [a, b] and new ids [b, c]
                        // give [a, b, c], with b taken from the old list.
                        val mergedComments = (oldComments + newComments).distinctBy { it.id }

                        prev.copy(
                            commentsState = CommentsState(
                                comments.totalComments,
                                comments.nextCursor,
                                comments.hasMore,
                                mergedComments,
                            )
                        )
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The flow's results are not written to the state, so the comment list only changes when
     * submitFeedback fetches again.
     */
    fun addComment(articleId: String, text: String) {
        viewModelScope.launch {
            articleDetailUseCase.postComment(articleId, text)
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .launchIn(viewModelScope)
        }
    }

    fun reportComment(commentId: String, revisionId: String) {
        viewModelScope.launch {
            articleDetailUseCase.updateCommentRevision(commentId, revisionId)
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .launchIn(viewModelScope)
        }
    }

    fun trackCollectionClose() {
        val articleDetail = stateFlow.value.articleDetail
        if (articleDetail?.isCollection == true) {
            feedbackService.sendEvent("collection_close")
        }
    }

    fun trackArticleOpen() {
        val articleDetail = stateFlow.value.articleDetail
        // If no article has loaded yet, articleDetail is null and "article_open" is sent.
        if (articleDetail?.isCollection == true) {
            feedbackService.sendEvent("collection_read")
        } else {
            feedbackService.sendEvent("article_open")
        }
    }

    fun updateScrollState(scrollState: ArticleFilter) {
        stateFlow.update {
            it.copy(
                scrollState = scrollState
            )
        }
    }

    fun setConsumed(consumed: Boolean) {
        stateFlow.update {
            it.copy(
                isAnalyticsConsumed = consumed
            )
        }
    }

    /**
     * A null argument leaves that flag as it is, so a caller can change one flag without touching
     * the other.
     */
    fun updateAdsReload(mayReloadAds: Boolean?, shouldReloadAds: Boolean?) {
        if(shouldReloadAds != null) {
            stateFlow.update {
                it.copy(
                    shouldReloadAds = shouldReloadAds
                )
            }
        }
        if(mayReloadAds != null) {
            stateFlow.update {
                it.copy(
                    mayReloadAds = mayReloadAds
                )
            }
        }
    }

    fun updateLoginState(isLoggedIn: Boolean, username: String?) {
        stateFlow.update {
            it.copy(
                isLoggedIn = isLoggedIn,
                username = username
            )
        }
    }
}
