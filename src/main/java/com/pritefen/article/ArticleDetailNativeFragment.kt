/*
 * Shows one article page and ties it to its view models, toolbar, analytics tracker and
 * navigation. onViewCreated hooks the snackbar observer and the tracker to the view lifecycle and
 * sets the toolbar listeners. It hands the Compose screen the view model's state and callbacks,
 * and starts collectors that run only while the view is started. Only then does it check
 * read-later storage and load the article. The view models are made by local factories from the
 * injected fields, so injection must have run before either is first read.
 */
package com.pritefen.article

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import app.analytics2.ArticleBrilaRel
import app.analytics2.ScrollAction
import app.article.ArticleDetailViewModel
import app.article.collections.CollectionsArticleViewerDialog
import app.article.components.ArticleDetailScreen
import app.auth.session.LoginSessionManager
import app.common.DeepLinkHandler
import app.share.ShareHelper
import app.feedback.usabilla.UsabillaManager
import app.snackbar.SnackbarMessageType
import app.snackbar.SnackbarObserver
import article.ArticlePageListener
import brand.MaterialThemeCompose
import com.pritefen.R
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.extension.inDayColors
import com.dallania.module.network.model.InlineArticleComponent
import com.pritefen.toolbar.ArticleDetailToolbar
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

    /**
     * These four are read by the view model factories and openArticleDialog; as lateinit fields,
     * reading one before it is set throws.
     */
    @Inject lateinit var articleDetailInteractor: ArticleDetailInteractor
    @Inject lateinit var feedbackService: UsabillaManager
    @Inject lateinit var loginSessionManager: LoginSessionManager
    @Inject lateinit var readLaterRepository: DataResolver
    /**
     * Nullable and a plain Java field; while it is null, deep links from snackbars and link taps
     * are dropped without error.
     */
    @JvmField @Inject var deepLinkHandler: DeepLinkHandler? = null

    /**
     * A missing argument gives an empty id rather than null.
     */
    val articleId: String by lazy { requireArguments().getString(ARG_ARTICLE_ID).orEmpty() }

    /**
     * Scoped to this fragment, so each page of the pager has its own article state; made on first
     * read from the injected fields.
     */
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
    /**
     * Compose state, so setting it in setReadLaterStored redraws the screen's read-later mark.
     */
    private var isReadLater by mutableStateOf(false)
    /** Active time and scroll depth of this page, reported when the page stops. */
    private val articleTracker by lazy { ArticleBrilaRel(articleId) }
    private val openDialog by lazy { OpenArticleDialogRef(this) }
    /**
     * Null until onViewCreated; showSnackbar and setReadLaterStored use safe calls, so they do
     * nothing before then.
     */
    private var snackbarObserver: SnackbarObserver? = null
    private var toolbar: ArticleDetailToolbar? = null

    /**
     * Function forms of the two view model properties, for callers outside this class.
     */
    fun articleViewModel() = articleViewModel

    fun readLaterViewModel() = readLaterViewModel

    // The page stays light at night (fragment_article_detail.xml), so it takes the day colours.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).inDayColors()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A snackbar action's link goes to the deep-link handler; the observer follows the view
        // lifecycle, not the fragment's.
        snackbarObserver = SnackbarObserver(view) { deepLinkHandler?.dispatchDeeplink(Uri.parse(it)) }
            .also { viewLifecycleOwner.lifecycle.addObserver(it) }
        // Following the view lifecycle lets the tracker report when the page stops.
        viewLifecycleOwner.lifecycle.addObserver(articleTracker)
        toolbar = view.findViewById<ArticleDetailToolbar>(R.id.article_toolbar).apply {
            setNavigationOnClickListener { onBackButtonClicked() }
            setOnReadLaterTapListener { toggleReadLaterState(articleId) }
        }
        // state is a delegated local, so the lambdas below read its current value when they run,
        // not the value from when they were made.
        view.findViewById<ComposeView>(R.id.article_content).setContent {
            MaterialThemeCompose {
                val state by articleViewModel.state.collectAsStateWithLifecycle()
                // For an inline article, the index and publication date come from the loaded
                // article's InlineArticleComponent with a matching id; when none matches, both are
                // null and the passed author stands in for the original author. The second and
                // fourth values are ignored. loadMoreComments turns a null cursor into an empty
                // string.
                ArticleDetailScreen(
                    articleId = articleId,
                    state = state,
                    forceLoad = state.forceLoad,
                    onArticleDispose = articleViewModel::updateScrollState,
                    refreshData = ::reload,
                    updateToolbar = ::updateToolbar,
                    onArticleAnalyticsAction = articleTracker::handleAction,
                    onArticleTap = ::openArticle,
                    loadMoreComments = { id, limit, cursor -> articleViewModel.submitFeedback(id, limit, cursor.orEmpty()) },
                    postComment = articleViewModel::addComment,
                    reportComment = articleViewModel::reportComment,
                    navigateToLoginScreen = ::navigateToLogin,
                    navigateToImageGallery = { url -> ImageGalleryActivity.start(requireActivity(), state.images, url) },
                    onLinkClicked = { url -> deepLinkHandler?.dispatchDeeplink(Uri.parse(url)) },
                    onTtsFeedbackClicked = {
                        findNavController().navigate(ArticleNavDirections.actionArticleToFeedback(getString(R.string.feedback_form_id)))
                    },
                    adContext = requireActivity(),
                    shareIntent = { type ->
                        val content = state.articleDetail?.share?.content
                        ShareHelper.share(requireContext(), type, content?.title.orEmpty(), content?.url.orEmpty())
                    },
                    openInlineArticleDialog = { id, _, author, _, total ->
                        val inline = state.articleDetail?.componentsList?.filterIsInstance<InlineArticleComponent>()?.firstOrNull { it.articleId == id }
                        openDialog(id, inline?.index, total, author, inline?.publicationDate, inline?.author?.name ?: author)
                    },
                    onBackButtonClicked = BackButtonClickRef(this),
                    toggleReadLaterState = ReadLaterToggleRef(this),
                    isReadLater = isReadLater,
                )
            }
        }
        // repeatOnLifecycle cancels these three collectors when the view drops below STARTED and
        // starts them again on return, so nothing is collected while the page is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectArticleDetail(this@ArticleDetailNativeFragment) }
                launch { collectArticleState(this@ArticleDetailNativeFragment) }
                launch {
                    articleViewModel.state.collect {
                        // Analytics data goes to the tracker once per load: setConsumed(true)
                        // marks it, so the next emission for the same article has the flag set and
                        // is skipped. Only the map entries of analyticsData are passed.
                        if (it.articleDetail != null && !it.isAnalyticsConsumed) {
                            articleTracker.handleAction(ScrollAction.SetAnalyticsData(it.analyticsData.filterIsInstance<Map<String, Any?>>()))
                            articleViewModel.setConsumed(true)
                        }
                    }
                }
            }
        }
        // The read-later check and the article load start only after every observer above is in
        // place.
        observeReadLaterLogin()
        readLaterViewModel.checkArticleStored(articleId)
        articleViewModel.loadArticle(articleId, false)
    }

    /**
     * The read-later login prompt hands back the id of the article to save after a successful login:
     * the page takes the session's login state and the page of that article saves it, once.
     */
    private fun observeReadLaterLogin() {
        // Without a current back stack entry there is no saved state to observe, so the observer
        // is not set up.
        val savedState = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        savedState.getLiveData<String>(READ_LATER_LOGIN_KEY).observe(viewLifecycleOwner) { id ->
            articleViewModel.updateLoginState(loginSessionManager.isLoggedIn(), loginSessionManager.getName())
            if (id == articleId) {
                savedState.remove<String>(READ_LATER_LOGIN_KEY)
                readLaterViewModel.toggleArticle(id)
            }
        }
    }

    /**
     * Marks the tracker visible and records an open for this article; onPageLeft undoes the first
     * and records a collection close.
     */
    override fun onPageEntered() {
        articleTracker.setVisible(true)
        articleViewModel.trackArticleOpen()
    }

    override fun onPageLeft() {
        articleTracker.setVisible(false)
        articleViewModel.trackCollectionClose()
    }

    fun reload() {
        // Set before the load, which runs with forceLoad true; showCollectionLayout and
        // showArticleLayout clear the flag again.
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

    /**
     * Clears loading and shows the toolbar again; both layout methods leave the toolbar alone when
     * there is no view.
     */
    fun showArticleLayout() {
        setLoading(false)
        view?.findViewById<View>(R.id.article_toolbar)?.visibility = View.VISIBLE
    }

    fun setReadLaterStored(stored: Boolean) {
        // The state is kept in two places: the Compose screen reads isReadLater, and the toolbar
        // gets its own copy.
        isReadLater = stored
        toolbar?.updateReadLaterState(stored)
    }

    fun showSnackbar(type: SnackbarMessageType) {
        snackbarObserver?.handleMessage(type)
    }

    fun onBackButtonClicked() {
        findNavController().popBackStack()
    }

    /** Read later needs a login: without one the read-later login dialog opens. */
    fun toggleReadLaterState(articleId: String) {
        // The login flag comes from the article view model's current state, which
        // observeReadLaterLogin refreshes after a login.
        if (articleViewModel.state.value.isLoggedIn) {
            readLaterViewModel.toggleArticle(articleId)
        } else {
            // The dialog gets this article's id, so after a login observeReadLaterLogin on this
            // page saves it.
            findNavController().navigate(
                ArticleNavDirections.actionArticleToReadLaterLoginDialog(
                    R.string.read_later_login_desc, R.drawable.ic_readlater, R.string.read_it_later, articleId, "article"
                )
            )
        }
    }

    /** The toolbar follows the loaded article: its style, the login item and what share sends. */
    private fun updateToolbar() {
        val state = articleViewModel.state.value
        // Does nothing until an article is loaded.
        val detail = state.articleDetail ?: return
        toolbar?.apply {
            // premiumContent is nullable, so only an explicit true gives the premium style.
            applyTheme(false, detail.premiumContent == true, detail.sectionTitle)
            updateLoginState(state.isLoggedIn)
            val content = detail.share?.content
            // Share sends the article's title and URL as plain text; either extra may be null.
            setShareIntent(
                Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TITLE, content?.title)
                    .putExtra(Intent.EXTRA_TEXT, content?.url)
            )
        }
    }

    /** An inline article of the page opens in the collections viewer, over the page. */
    fun openArticleDialog(
        articleId: String,
        articleIndex: Int?,
        totalArticles: Int?,
        collectionAuthor: String?,
        originalPublicationDate: String?,
        originalAuthor: String?,
    ) {
        // The dialog's fields are set directly from this page's injected fields before it is shown
        // as a child fragment.
        CollectionsArticleViewerDialog.newInstance(
            articleId, articleIndex, totalArticles, collectionAuthor, originalPublicationDate, originalAuthor
        ).also {
            it.authenticationService = loginSessionManager
            it.articleDetailInteractor = articleDetailInteractor
            it.feedbackService = feedbackService
            it.readLaterRepository = readLaterRepository
        }.show(childFragmentManager, "collectionsArticleViewer")
    }

    private fun openArticle(id: String) {
        // Opens another article page with a one-id list, that id selected and not from a widget.
        findNavController().navigate(
            R.id.articleFragment,
            bundleOf("articleIds" to arrayOf(id), "selectedArticleId" to id, "fromWidgetOpen" to false)
        )
    }

    private fun navigateToLogin() {
        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch { loginSessionManager.startLogin(requireActivity(), false) }
    }

    companion object {
        private const val ARG_ARTICLE_ID = "articleId"
        private const val ARG_FROM_WIDGET_OPEN = "fromWidgetOpen"
        /**
         * The key under which the read-later login result arrives in the back stack entry's saved
         * state.
         */
        private const val READ_LATER_LOGIN_KEY = "read_later_login_key"

        /**
         * Sets the arguments that articleId later reads under ARG_ARTICLE_ID.
         */
        fun create(articleId: String, fromWidgetOpen: Boolean) = ArticleDetailNativeFragment().apply {
            arguments = bundleOf(ARG_ARTICLE_ID to articleId, ARG_FROM_WIDGET_OPEN to fromWidgetOpen)
        }
    }
}
