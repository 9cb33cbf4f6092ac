/*
 * Renders an article's detail page inside a pull-to-refresh container, choosing between an error
 * view, a placeholder or the full component list from the fields of ArticleViewState. A local
 * isRefreshing flag records that the user pulled, and the spinner shows only while that flag and
 * state.isLoading are both true, so loads started any other way stay silent. Every callback is
 * passed on unchanged to ComponentsList, and refreshData is the only one called here.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.analytics2.ScrollAction
import app.article.ArticleFilter
import app.article.ArticleViewState
import ui.error.showError
import com.pritefen.R
import com.pritefen.extension.tabletHorizontalPadding

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArticleDetailScreen(
    articleId: String,
    state: ArticleViewState,
    forceLoad: Boolean,
    onArticleDispose: (ArticleFilter) -> Unit,
    refreshData: () -> Unit,
    updateToolbar: () -> Unit,
    onArticleAnalyticsAction: (articleAction: ScrollAction) -> Unit,
    onArticleTap: (articleId: String) -> Unit,
    loadMoreComments: (articleId: String, limit: Int, nextCursor: String?) -> Unit,
    postComment: (articleId: String, comment: String) -> Unit,
    reportComment: (commentId: String, revisionId: String) -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToImageGallery: (id: String) -> Unit,
    onLinkClicked: (value: String) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    adContext: Context,
    shareIntent: (shareType: ShareType) -> Unit,
    openInlineArticleDialog: (articleId: String, articleTitle: String, articleAuthor: String?, url: String?, index: Int) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (articleId: String) -> Unit,
    isReadLater: Boolean
) {

    // This is set true by a pull and reset once state reports that loading has finished.
    var isRefreshing by remember { mutableStateOf(false) }

    // Keyed on isLoading, so it reruns on every change; clearing the pull flag when loading ends
    // stops a later load started elsewhere from showing the spinner.
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading) isRefreshing = false
    }

    // The same combined condition drives this state and the indicator below: a pull sets
    // isRefreshing and, with loading true, the spinner shows; loading false makes the effect clear
    // the flag and the spinner hides.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing && state.isLoading,
        onRefresh = {
            isRefreshing = true
            refreshData()
        })

    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {

        // An error takes precedence over any cached article, so a failed refresh replaces content
        // already on screen.
        if (state.isError) {
            // verticalScroll makes the error view a nested-scroll source, which pullRefresh needs
            // to see the pull; the retry button calls refreshData without setting isRefreshing, so
            // no spinner appears for it.
            showError(
                modifier = Modifier
                    .tabletHorizontalPadding()
                    .verticalScroll(rememberScrollState()),
                onButtonTap = refreshData,
                error = state.error
            )
        } else if (state.isLoading && state.articleDetail == null) {
            // The placeholder appears only while no article is loaded yet; a refresh with an
            // article present falls through and keeps the content visible, and with no error, no
            // loading and no article only the indicator is drawn.
            ArticleLoadingTemplate(modifier = Modifier.tabletHorizontalPadding())
        } else {
            // updateToolbar runs during composition, so it is called again on every recomposition
            // while an article is shown.
            state.articleDetail?.let { detail ->
                updateToolbar()
                // A null premiumContent gives isSubscriber false, and item taps whose attr.id is
                // null are dropped instead of reaching onArticleTap.
                ComponentsList(
                    articleId = articleId,
                    articleDetail = detail,
                    scrollState = state.scrollState,
                    view = state.inlinePayWall,
                    isSubscriber = detail.premiumContent == true,
                    isLoggedIn = state.isLoggedIn,
                    userName = state.username,
                    commentsState = state.commentsState,
                    onLanviTecItemTap = { attr -> attr.id?.let(onArticleTap) },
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
                    isReadLater = isReadLater
                )
            }

        }

        // Declared last in the Box so it draws above the content, pinned to the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing && state.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.primary)
        )
    }
}
