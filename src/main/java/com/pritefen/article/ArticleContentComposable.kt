/*
 * Builds the article detail screen in Compose and routes each user action on it back to the
 * hosting fragment, its view models, navigation or a deep-link handler. ComposeContent reads the
 * article id, analytics flag, loading state and activity from the fragment. It builds remembered
 * callback lambdas keyed on the fragment, adding the state or deep-link handler as keys where a
 * lambda captures them, and passes them all to ArticleDetailScreen. Each private method is a thin
 * forwarder: reactions, comments, replies and reports go to articleViewModel and forwards to
 * feedViewModel, while gallery, sharing and outbound links first read the view state or parse the
 * URL.
 */
package com.pritefen.article

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.analytics2.Analytics2
import analytics2.ForwardItem
import app.article.ArticleFilter
import app.article.ArticleViewState
import app.article.components.ArticleDetailScreen
import app.article.components.ShareType
import app.common.DeepLinkHandler
import app.recommendation.NavAttribute
import app.share.ShareHelper
import androidx.navigation.fragment.findNavController
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.supermenu.news.NewsNavigation

/**
 * Each instance holds one view state snapshot, and the remember calls that take state as a key
 * build new lambdas when a different state arrives.
 */
internal class ArticleContentComposable(
    private val fragment: ArticleDetailNativeFragment,
    private val state: ArticleViewState,
    private val deepLinkHandler: DeepLinkHandler?
) {
    @Composable
    fun ComposeContent() {
        val articleId = fragment.articleId
        val isAnalyticsEnabled = fragment.isAnalyticsEnabled
        val activity = fragment.requireActivity()
        // Because remember is keyed on the fragment, these helper objects and the callbacks below
        // keep the same instances across recompositions until the fragment changes.
        val openDialogChecker = remember(fragment) { OpenArticleDialogRef(fragment) }
        val backButtonClickChecker = remember(fragment) { BackButtonClickRef(fragment) }
        val startReadLaterEdit = remember(fragment) { ReadLaterToggleRef(fragment) }
        val loadingState = fragment.loadingState.value
        val onSubmitReaction = remember(fragment) { { reaction: ArticleFilter -> submitReaction(fragment, reaction)} }
        val onEnableLoading = remember(fragment) {{ enableLoading(fragment)} }
        val onReloadArticle = remember(fragment) {{ reloadArticle(fragment)} }
        val onForwardItem = remember(fragment) { { feedItem : ForwardItem -> forwardItem(fragment, feedItem) } }
        // Also keyed on deepLinkHandler because the lambda captures it, so a different handler
        // yields a new callback.
        val onOpenAttributeLink = remember(fragment, deepLinkHandler) { {attribute : NavAttribute -> openAttributeLink(fragment, deepLinkHandler, attribute) } }
        val onPostComment = remember(fragment) { {articleId: String, revisionId: Int, annotatedText: String? -> postComment(fragment, articleId, revisionId, annotatedText) } }
        val onPostReply = remember(fragment) { {articleId: String, text: String -> postReply(fragment, articleId, text) } }
        val onReportRevision = remember(fragment) { {commentId: String, revisionId: String -> reportRevision(fragment, commentId, revisionId) } }
        val onCloseScreen = remember(fragment) { {closeScreen(fragment)} }
        // Keyed on state so the gallery opens with the images of the current state rather than a
        // stale snapshot.
        val onOpenImageGallery = remember(fragment, state) { {position: String? -> openImageGallery(fragment, state, position)} }
        // Only deepLinkHandler is a key because this callback does not touch the fragment.
        val onOpenOutboundLink = remember(deepLinkHandler) { { url: String -> openOutboundLink(deepLinkHandler, url) } }
        val onNavigateToFeedback = remember(fragment) { {navigateToFeedback(fragment)} }
        val onShareArticle = remember(fragment, state) { {shareType: ShareType -> shareArticle(fragment, state, shareType)} }

        ArticleDetailScreen(
            articleId = articleId,
            state = state,
            isAnalyticsEnabled = isAnalyticsEnabled,
            onSubmitReaction = onSubmitReaction,
            onEnableLoading = onEnableLoading,
            onReloadArticle = onReloadArticle,
            onForwardItem = onForwardItem,
            onOpenAttributeLink = onOpenAttributeLink,
            onPostComment = onPostComment,
            onPostReply = onPostReply,
            onReportRevision = onReportRevision,
            onCloseScreen = onCloseScreen,
            onOpenImageGallery = onOpenImageGallery,
            onOpenOutboundLink = onOpenOutboundLink,
            onNavigateToFeedback = onNavigateToFeedback,
            onShareArticle = onShareArticle,
            context = activity,
            openDialogProvider = openDialogChecker,
            backButtonClickProvider = backButtonClickChecker,
            startEditReadLater = startReadLaterEdit,
            isLoading = loadingState
        )
    }

    private fun submitReaction(
        fragment: ArticleDetailNativeFragment,
        id: ArticleFilter
    ) {
        fragment.articleViewModel.submitReaction(id)
    }

    private fun enableLoading (
        fragment: ArticleDetailNativeFragment
    ) {
        fragment.setLoading(true)
    }

    private fun reloadArticle(
        fragment: ArticleDetailNativeFragment
    ) {
        fragment.reload()
    }

    private fun forwardItem(
        fragment: ArticleDetailNativeFragment,
        item: ForwardItem
    ) {
        fragment.feedViewModel.forward(item)
    }

    private fun openAttributeLink(
        fragment: ArticleDetailNativeFragment,
        deepLinkHandler: DeepLinkHandler?,
        attribute: NavAttribute
    ) {
        // Passes the attribute along with its own navigation id list and the fragment's nav
        // controller; deepLinkHandler may be null here.
        NewsNavigation.navigate(
            attribute,
            attribute.lanviTecNavigationIdsList,
            fragment.findNavController(),
            deepLinkHandler
        )
    }

    private fun postComment(fragment: ArticleDetailNativeFragment, articleId: String, revisionId: Int, annotatedText: String?) {
        fragment.articleViewModel.postComment(articleId, revisionId, annotatedText)
    }

    private fun postReply(
        fragment: ArticleDetailNativeFragment,
        articleId: String,
        text: String
    ) {
        fragment.articleViewModel.postReply(articleId, text)
    }

    private fun reportRevision(fragment: ArticleDetailNativeFragment, commentId: String, revisionId: String) {
        fragment.articleViewModel.reportRevision(commentId, revisionId)
    }

    private fun closeScreen(fragment: ArticleDetailNativeFragment) {
        fragment.close()
    }

    private fun openImageGallery(
        fragment: ArticleDetailNativeFragment,
        state: ArticleViewState,
        imgUrl: String?
    ) {
        // requireActivity throws IllegalStateException if the fragment is detached when the tap
        // arrives.
        val activity = fragment.requireActivity()
        // Every image in the state is passed, and imgUrl is forwarded unchanged even when it is
        // null.
        val extractedImgList = state.getImages()
        ImageGalleryActivity.start(activity, extractedImgList, imgUrl)
    }

    private fun openOutboundLink(deepLinkHandler: DeepLinkHandler?, url: String) {
        // The URL is parsed before tracking, so click_url logs the Uri's string form. The event is
        // tracked even when deepLinkHandler is null, and in that case nothing is opened.
        val uri = Uri.parse(url)
        Analytics2.trackEvent("outbound_link_click", mapOf("click_url" to uri.toString()))
        deepLinkHandler?.dispatchDeeplink(uri)
    }

    private fun navigateToFeedback(fragment: ArticleDetailNativeFragment) {
        fragment.findNavController().navigate(
            ArticleNavDirections.actionArticleScreenToFeedbackScreen("")
        )
    }

    private fun shareArticle(fragment: ArticleDetailNativeFragment, state: ArticleViewState, shareType: ShareType) {
        val context = fragment.requireContext()
        // If any level of articleDetail.share.content is missing, title or url becomes an empty
        // string, and ShareHelper is still called with those values.
        val title = state.articleDetail?.share?.content?.title ?: ""
        val url = state.articleDetail?.share?.content?.url ?: ""
        ShareHelper.share(context, shareType, title, url)
    }
}
