/*
 * Shows one article from a collection in a full-screen dialog and draws it with Compose.
 * newInstance packs the article id, the position and the labels into the arguments, and the lazy
 * fields read them back. onCreate starts the article load and attaches the tracker. onViewCreated
 * starts the read-later collector and sets the Compose content. onStart sizes the window and asks
 * whether the article is stored. The article state drives the screen. The read-later state fills
 * loadingState and posts snackbars. onDestroyView clears the analytics-consumed flag, so screen
 * tracking can run again when the view is rebuilt.
 */
package app.article.collections

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.article.ArticleDetailInteractor
import app.article.ArticleDetailViewModel
import com.pritefen.article.imagegallery.ImageGalleryActivity
import app.auth.session.LoginSessionManager
import app.main2.MainViewModel
import app.analytics2.ArticleBrilaRel
import app.feedback.usabilla.UsabillaManager
import app.article.ArticleViewState
import app.share.ShareHelper
import app.snackbar.SnackbarMessageType
import app.snackbar.SnackbarNotifier
import readlater.DataResolver
import readlater.ReadLaterViewModel
import brand.MaterialThemeCompose
import app.common.DeepLinkHandler
import app.remoteconfig.RemoteConfigStore
import app.analytics2.Analytics2
import app.common.BaseDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.HashMap

class CollectionsArticleViewerDialog :
    BaseDialogFragment(R.layout.layout_collections_paginated_dialog) {

    /**
     * If there are no arguments, the id becomes an empty string, and that empty id is still passed
     * to loading, tracking and read-later calls.
     */
    private val articleId: String by lazy { arguments?.getString("articleId").orEmpty() }
    /**
     * Bundle.getInt returns 0 for a missing or null entry, so a null index given to newInstance
     * comes back as 0. The value is null only when arguments itself is null. The same holds for
     * totalArticles.
     */
    private val articleIndex: Int? by lazy { arguments?.getInt("articleIndex") }
    private val totalArticles: Int? by lazy { arguments?.getInt("totalArticles") }
    private val collectionAuthor: String? by lazy { arguments?.getString("collectionAuthor") }
    private val originalPublicationDate: String? by lazy {
        arguments?.getString("originalPublicationDate")
    }
    private val originalAuthor: String? by lazy {
        arguments?.getString("originalAuthor")
    }
    /**
     * The tracker is first built in onCreate, where it is added as a lifecycle observer, so the
     * arguments must already be set by then.
     */
    private val articleTracker: ArticleBrilaRel by lazy { ArticleBrilaRel(articleId) }
    private val articleViewModel: ArticleDetailViewModel by viewModels {
        viewModelFactory { initializer { ArticleDetailViewModel(articleDetailInteractor, feedbackService, authenticationService) } }
    }
    private val stateViewModel: MainViewModel by activityViewModels()
    private val readLaterViewModel: ReadLaterViewModel by viewModels {
        viewModelFactory { initializer { ReadLaterViewModel(readLaterRepository, authenticationService) } }
    }
    private val snackbarController = SnackbarNotifier.getInstance()
    /**
     * This is Compose state, so each write from the collector recomposes the screen. It holds the
     * latest isAdded flag and is passed on as isImageGalleryAvail.
     */
    private val loadingState = mutableStateOf(false)

    @Inject
    lateinit var authenticationService: LoginSessionManager
    @Inject lateinit var articleDetailInteractor: ArticleDetailInteractor
    @Inject lateinit var feedbackService: UsabillaManager
    @Inject lateinit var readLaterRepository: DataResolver

    companion object {
        fun newInstance(
            articleId: String,
            articleIndex: Int?,
            totalArticles: Int?,
            collectionAuthor: String?,
            originalPublicationDate: String?,
            originalAuthor: String?
        ) =
            CollectionsArticleViewerDialog().apply {
                // bundleOf keeps null values as null entries, which the lazy readers above handle.
                arguments = bundleOf(
                        "articleId" to articleId,
                        "articleIndex" to articleIndex,
                        "totalArticles" to totalArticles,
                        "collectionAuthor" to collectionAuthor,
                        "originalPublicationDate" to originalPublicationDate,
                        "originalAuthor" to originalAuthor
                    )
            }
    }

    private fun onBackButtonClicked() {
        super.dismiss()
    }

    /**
     * The first load uses the default of false. The screen's refresh callback passes true.
     */
    private fun loadArticle(forceRefresh: Boolean = false) {
        articleViewModel.loadArticle(articleId, forceRefresh)
    }

    private fun showSnackbarMessage(snackbarMessageType: SnackbarMessageType) {
        snackbarController.post(snackbarMessageType)
    }

    private fun launchStateCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed. It is cancelled on pause and starts
            // again on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                readLaterViewModel.uiState.collect { state ->
                    loadingState.value = state.isAdded
                    // A snackbar is posted only for a change. The added message appears when the
                    // article is now added. The removed message appears only when it is neither
                    // added nor stored. A change with isAdded false but isStored true posts
                    // nothing.
                    if (state.isChanged && state.isAdded) {
                        showSnackbarMessage(SnackbarMessageType.BookmarkResult.ListenLaterAdded)
                    } else if (state.isChanged && !state.isAdded && !state.isStored) {
                        showSnackbarMessage(SnackbarMessageType.BookmarkResult.ListenLaterRemoved)
                    }
                }
            }
        }
    }

    private fun toggleReadLaterState(articleId: String) {
        // A logged-out user with the login-gated flag on is sent to the login dialog, and the
        // early return skips the toggle.
        if (!authenticationService.isLoggedIn() &&
            RemoteConfigStore.getBoolean("FEATURE_READ_LATER_WITH_LOGIN", "enabled")
        ) {
            findNavController().navigate(
                R.id.action_article_to_read_later_login_dialog,
                bundleOf(
                    "description" to R.string.read_later_login_desc,
                    "icon" to R.drawable.ic_readlater,
                    "title" to R.string.read_it_later,
                    "article_id" to articleId,
                    "pageScreenName" to "ArticleScreen"
                )
            )
            return
        }
        // Otherwise the toggle happens only when the general read-later flag is on. If it is off,
        // the tap does nothing.
        if (RemoteConfigStore.getBoolean("FEATURE_READ_LATER", "enabled")) {
            readLaterViewModel.toggleArticle(articleId)
        }
    }

    /**
     * This is called from inside composition, so it runs on every recomposition. The consumed flag
     * stops screen tracking from repeating until onDestroyView clears it.
     */
    private fun applyArticleState(state: ArticleViewState) {
        // analytics
        if (!state.isAnalyticsConsumed) {
            // Only non-empty maps are tracked. For example, analyticsData with one filled map and
            // one empty map gives a single trackScreenInfo call. Each map is copied into a HashMap
            // before it is passed on.
            state.analyticsData.filterIsInstance<Map<String, Any?>>().filter { it.isNotEmpty() }.forEach {
                Analytics2.trackScreenInfo(HashMap(it), requireContext())
                articleViewModel.setConsumed(true)
            }
        }
    }

    private fun initComposeArticleView(view: ComposeView) {
        view.apply {
            // The composition is disposed together with the view lifecycle, not when the view is
            // detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val articleViewState = articleViewModel.state.collectAsState().value
                applyArticleState(articleViewState)
                // If the activity is not a DeepLinkHandler, this is null and link taps are
                // ignored.
                val deeplinkHandler = activity as? DeepLinkHandler
                MaterialThemeCompose {
                    // An article tap opens articleFragment with a one-item id array. Gallery and
                    // share use articleViewState from this composition. A missing share title or
                    // url is sent as an empty string. A null link becomes an empty Uri.
                    CollectionsArticleViewerScreen(
                        articleId = articleId,
                        state = articleViewState,
                        onArticleDispose = { articleViewModel.updateScrollState(it) },
                        refreshData = { loadArticle(true) },
                        onArticleAnalyticsAction = { articleTracker.handleAction(it) },
                        onArticleTap = { id ->
                            findNavController().navigate(
                                R.id.articleFragment,
                                bundleOf("articleIds" to arrayOf(id), "selectedArticleId" to id, "fromWidgetOpen" to false)
                            )
                        },
                        navigateToImageGallery = {
                            ImageGalleryActivity.start(
                                requireActivity(),
                                articleViewState.images,
                                it
                            )
                        },
                        onLinkClicked = {
                            deeplinkHandler?.let { deepLink ->
                                deepLink.open(
                                    Uri.parse(it.orEmpty())
                                )
                            }
                        },
                        shareIntent = { shareType ->
                            val title =
                                articleViewState.articleDetail?.share?.content?.title.orEmpty()
                            val url = articleViewState.articleDetail?.share?.content?.url.orEmpty()
                            ShareHelper
                                .share(requireContext(), shareType, title, url)
                        },
                        onBackButtonClicked = { onBackButtonClicked() },
                        toggleReadLaterState = { toggleReadLaterState(it) },
                        sectionTitle = originalAuthor,
                        sectionLabel = originalPublicationDate,
                        issueNumber = articleIndex,
                        totalPages = totalArticles,
                        articleType = collectionAuthor,
                        isImageGalleryAvail = loadingState.value
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts before any view exists, so the state can be ready when the composition
        // first collects it.
        loadArticle()
        lifecycle.addObserver(articleTracker)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag lets screen tracking fire again once the view is recreated.
        articleViewModel.setConsumed(false)
        articleViewModel.updateAdsReload(mayReloadAds = false, shouldReloadAds = false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-screen size is set here and again on
        // every start.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        // This refreshes the read-later status on each start, which the collector then reflects.
        readLaterViewModel.checkArticleStored(articleId)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val articleCompose: ComposeView = view.findViewById(R.id.layout_collection_paginated_dialog)
        // The collector starts before setContent, so read-later updates reach loadingState from
        // the screen's first composition.
        launchStateCollector()
        initComposeArticleView(articleCompose)
    }
}
