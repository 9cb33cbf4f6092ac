package com.pritefen.article

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.article.ArticleDetailInteractor
import app.article.ArticleDetailViewModel
import app.article.components.ArticleDetailScreen
import app.auth.session.LoginSessionManager
import app.common.DeepLinkHandler
import app.feedback.usabilla.UsabillaManager
import app.snackbar.SnackbarMessageType
import app.snackbar.SnackbarObserver
import article.ArticlePageListener
import brand.MaterialThemeCompose
import com.pritefen.R
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.extension.shareArticle
import javax.inject.Inject
import kotlinx.coroutines.launch
import readlater.DataResolver
import readlater.ReadLaterViewModel

/**
 * One page of the article pager: loads the article with its paywall and comments through
 * [ArticleDetailViewModel] and draws it with [ArticleDetailScreen]; read later, share, login and
 * the image gallery are reached from its callbacks.
 */
class ArticleDetailNativeFragment : ArticleDetailFragmentBase(R.layout.fragment_article_detail), ArticlePageListener {

    @Inject lateinit var articleDetailInteractor: ArticleDetailInteractor
    @Inject lateinit var feedbackService: UsabillaManager
    @Inject lateinit var loginSessionManager: LoginSessionManager
    @Inject lateinit var readLaterRepository: DataResolver
    @JvmField @Inject var deepLinkHandler: DeepLinkHandler? = null

    val articleId: String by lazy { requireArguments().getString(ARG_ARTICLE_ID).orEmpty() }
    private val fromWidgetOpen: Boolean by lazy { requireArguments().getBoolean(ARG_FROM_WIDGET_OPEN) }

    val articleViewModel: ArticleDetailViewModel by viewModels {
        viewModelFactory {
            initializer { ArticleDetailViewModel(articleDetailInteractor, feedbackService, loginSessionManager) }
        }
    }
    private val readLaterViewModel: ReadLaterViewModel by viewModels {
        viewModelFactory { initializer { ReadLaterViewModel(readLaterRepository, loginSessionManager) } }
    }

    /** True while a reload the screen asked for is running. */
    val loadingState = mutableStateOf(false)
    private var isReadLater = false
    private var snackbarObserver: SnackbarObserver? = null

    fun articleViewModel() = articleViewModel

    fun readLaterViewModel() = readLaterViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbarObserver = SnackbarObserver(view) { deepLinkHandler?.dispatchDeeplink(Uri.parse(it)) }
            .also { viewLifecycleOwner.lifecycle.addObserver(it) }
        view.findViewById<ComposeView>(R.id.article_content).setContent {
            MaterialThemeCompose {
                val state by articleViewModel.state.collectAsStateWithLifecycle()
                ArticleDetailScreen(
                    articleId = articleId,
                    state = state,
                    forceLoad = state.forceLoad,
                    onArticleDispose = {},
                    refreshData = ::reload,
                    updateToolbar = {},
                    onArticleAnalyticsAction = {},
                    onArticleTap = ::openArticle,
                    loadMoreComments = { id, onSuccess, _ ->
                        articleViewModel.submitFeedback(id, COMMENTS_PAGE_SIZE, state.commentsState?.nextCursor.orEmpty())
                        onSuccess()
                    },
                    postComment = { comment, _ -> articleViewModel.addComment(articleId, comment) },
                    reportComment = { commentId, _ ->
                        val revision = state.commentsState?.comments?.firstOrNull { it.id == commentId }?.revisionId
                        articleViewModel.reportComment(commentId, revision.orEmpty())
                    },
                    navigateToLoginScreen = ::navigateToLogin,
                    navigateToImageGallery = { url -> ImageGalleryActivity.start(requireActivity(), state.images, url) },
                    onLinkClicked = { url -> deepLinkHandler?.dispatchDeeplink(Uri.parse(url)) },
                    onTtsFeedbackClicked = {
                        findNavController().navigate(ArticleNavDirections.actionArticleToFeedback(""))
                    },
                    adContext = requireActivity(),
                    shareIntent = { url -> state.articleDetail?.let { requireContext().shareArticle(it) } ?: Unit },
                    openInlineArticleDialog = { id, _, _, _, _, _ -> openArticle(id) },
                    onBackButtonClicked = BackButtonClickRef(this),
                    toggleReadLaterState = ReadLaterToggleRef(this),
                    isLoggedIn = state.isLoggedIn,
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectArticleDetail(this@ArticleDetailNativeFragment) }
                launch { collectArticleState(this@ArticleDetailNativeFragment) }
            }
        }
        readLaterViewModel.checkArticleStored(articleId)
        articleViewModel.loadArticle(articleId, false)
    }

    override fun onPageEntered() {
        articleViewModel.trackArticleOpen()
    }

    override fun onPageLeft() {
        articleViewModel.trackCollectionClose()
    }

    fun reload() {
        setLoading(true)
        articleViewModel.loadArticle(articleId, true)
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /** A collection draws its own toolbar over the list, so the article toolbar goes. */
    fun showCollectionLayout() {
        setLoading(false)
        view?.findViewById<View>(R.id.article_toolbar)?.visibility = View.GONE
    }

    fun showArticleLayout() {
        setLoading(false)
        view?.findViewById<View>(R.id.article_toolbar)?.visibility = View.VISIBLE
    }

    fun setReadLaterStored(stored: Boolean) {
        isReadLater = stored
    }

    fun showSnackbar(type: SnackbarMessageType) {
        snackbarObserver?.handleMessage(type)
    }

    fun onBackButtonClicked() {
        findNavController().popBackStack()
    }

    /** Read later needs a login: without one the read-later login dialog opens. */
    fun toggleReadLaterState(articleId: String) {
        if (articleViewModel.state.value.isLoggedIn) {
            readLaterViewModel.toggleArticle(articleId)
        } else {
            findNavController().navigate(
                ArticleNavDirections.actionArticleToReadLaterLoginDialog(
                    R.string.read_later_login_desc, R.drawable.ic_readlater, R.string.read_it_later, articleId, "article"
                )
            )
        }
    }

    private fun openArticle(id: String) {
        findNavController().navigate(
            R.id.articleFragment,
            bundleOf("articleIds" to arrayOf(id), "selectedArticleId" to id, "fromWidgetOpen" to false)
        )
    }

    private fun navigateToLogin() {
        lifecycleScope.launch { loginSessionManager.startLogin(requireActivity(), false) }
    }

    companion object {
        private const val ARG_ARTICLE_ID = "articleId"
        private const val ARG_FROM_WIDGET_OPEN = "fromWidgetOpen"
        private const val COMMENTS_PAGE_SIZE = 10

        fun create(articleId: String, fromWidgetOpen: Boolean) = ArticleDetailNativeFragment().apply {
            arguments = bundleOf(ARG_ARTICLE_ID to articleId, ARG_FROM_WIDGET_OPEN to fromWidgetOpen)
        }
    }
}
