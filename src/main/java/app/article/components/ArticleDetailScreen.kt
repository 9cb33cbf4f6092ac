package app.article.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.article.ArticleViewState
import app.error.ErrorLayout
import com.pritefen.R
import com.pritefen.extension.tabletHorizontalPadding

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArticleDetailScreen(
    articleId: String,
    state: ArticleViewState,
    forceLoad: Boolean,
    onArticleDispose: (String) -> Unit,
    refreshData: () -> Unit,
    updateToolbar: () -> Unit,
    onArticleAnalyticsAction: (articleAction: ArticleAction) -> Unit,
    onArticleTap: (articleId: String) -> Unit,
    loadMoreComments: (articleId: String, onSuccess: () -> Unit, onError: () -> Unit) -> Unit,
    postComment: (
        comment: String,
        isAnonymous: Boolean
    )-> Unit,
    reportComment: (
        commentId: String,
        isAnonym: Boolean
    )-> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToImageGallery: (id: String) -> Unit,
    onLinkClicked: (value: String) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    adContext: Context,
    shareIntent: (shareUrl: String) -> Unit,
    openInlineArticleDialog: (articleId: String, articleTitle: String, articleAuthor: String, articleImageUrl: String, pubDate: String, shareUrl: String) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (articleId: String) -> Unit,
    isLoggedIn: Boolean
) {

    // This is set true by a pull and is never reset here. Once it is set, the indicator's
    // refreshing flag follows state.isLoading alone.
    var isRefreshing by remember { mutableStateOf(false) }

    // The spinner from the pull gesture stays up only while this screen's own refresh is running
    // and state reports loading. Loads started elsewhere never show it, because isRefreshing is
    // still false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing && state.isLoading,
        onRefresh = {
            isRefreshing = true
            refreshData()
        })

    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {

        // An error takes priority over any article already loaded. It is wrapped in verticalScroll
        // so the pull gesture still reaches pullRefresh when the error content is short.
        if (state.isError) {
            ErrorLayout(
                modifier = Modifier
                    .tabletHorizontalPadding()
                    .verticalScroll(rememberScrollState()),
                refreshData = refreshData,
                error = state.error
            )
        } else if (state.isLoading && state.articleDetail == null) {
            // The placeholder is shown only on the first load. A refresh that already has
            // articleDetail keeps showing the old article instead of the template.
            ArticleLoadingTemplate(modifier = Modifier.tabletHorizontalPadding())
        } else {
            // If the load has finished without an error but articleDetail is null, nothing is
            // drawn except the indicator.
            state.articleDetail?.let { detail ->
                updateToolbar()
                articleComponentsList(
                    articleId = articleId,
                    articleDetail = detail,
                    scrollState = state.scrollState,
                    view = state.inlinePayWall,
                    forceLoad = forceLoad,
                    isLoggedIn = state.isLoggedIn,
                    username = state.username,
                    commentsState = state.commentsState,
                    onArticleTap = onArticleTap,
                    onArticleDispose = onArticleDispose,
                    onArticleAnalyticsAction = onArticleAnalyticsAction,
                    loadMoreComments = loadMoreComments,
                    postComment = postComment,
                    reportComment = reportComment,
                    navigateToLoginScreen= navigateToLoginScreen,
                    navigateToImageGallery = navigateToImageGallery,
                    onLinkClicked = onLinkClicked,
                    onTtsFeedbackClicked = onTtsFeedbackClicked,
                    adContext = adContext,
                    shareIntent = shareIntent,
                    openInlineArticleDialog = openInlineArticleDialog,
                    onBackButtonClicked = onBackButtonClicked,
                    toggleReadLaterState = toggleReadLaterState,
                    isScreenLoggedIn = isLoggedIn
                )
            }

        }

        // The indicator is drawn last, so it sits above the content in the Box.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.primary)
        )
    }
}
