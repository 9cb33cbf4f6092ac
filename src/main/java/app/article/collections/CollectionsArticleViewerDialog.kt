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
import androidx.navigation.fragment.findNavController
import app.article.ArticleDetailViewModel
import com.pritefen.article.imagegallery.ImageGalleryActivity
import app.auth.session.LoginSessionManager
import app.main2.MainViewModel
import com.pritefen.supermenu.news.NewsNavigation
import app.article.components.ArticleTracker
import app.article.ArticleViewState
import app.share.ShareHelper
import app.snackbar.SnackbarMessageType
import app.snackbar.SnackbarNotifier
import readlater.ReadLaterViewModel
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
     * A missing id becomes an empty string, which is then used for loading, tracking and
     * read-later checks.
     */
    private val articleId: String by lazy { arguments?.getString("articleId").orEmpty() }
    /**
     * getInt returns 0, not null, when the key is missing or was stored as null, so this is null
     * only when there are no arguments at all.
     */
    private val articleIndex: Int? by lazy { arguments?.getInt("articleIndex") }
    /**
     * Same as articleIndex: a missing or null count reads as 0 unless arguments is null.
     */
    private val totalArticles: Int? by lazy { arguments?.getInt("totalArticles") }
    private val collectionAuthor: String? by lazy { arguments?.getString("collectionAuthor") }
    private val originalPublicationDate: String? by lazy {
        arguments?.getString("originalPublicationDate")
    }
    private val originalAuthor: String? by lazy {
        arguments?.getString("originalAuthor")
    }
    private val articleTracker: ArticleTracker by lazy { ArticleTracker(articleId) }
    private val articleViewModel: ArticleDetailViewModel by viewModels()
    private val stateViewModel: MainViewModel by activityViewModels()
    private val readLaterViewModel: ReadLaterViewModel by viewModels()
    private val snackbarController = SnackbarNotifier.getInstance()
    private val loadingState = mutableStateOf(false)

    @Inject
    lateinit var authenticationService: LoginSessionManager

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

    private fun loadArticle(forceRefresh: Boolean = false) {
        articleViewModel.loadArticle(articleId, forceRefresh)
    }

    private fun showSnackbarMessage(snackbarMessageType: SnackbarMessageType) {
        snackbarController.post(snackbarMessageType)
    }

    private fun launchStateCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED, so read-later changes that happen while paused show
            // no snackbar. The latest state is picked up on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                readLaterViewModel.state.collect { state ->
                    loadingState.value = state.isAdded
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
        // When login is required and the user is signed out, the user goes to the login screen and
        // the toggle is not attempted.
        if (!authenticationService.isLoggedIn() &&
            RemoteConfigStore.getBoolean("FEATURE_READ_LATER_WITH_LOGIN", "enabled")
        ) {
            findNavController().navigate(
                R.id.action_login_needed,
                bundleOf(
                    "description" to R.string.read_later_login_desc,
                    "icon" to R.drawable.ic_readlater,
                    "title" to R.string.read_it_later,
                    "article_id" to articleId,
                    "pageScreenName" to "ArticleScreen"
                )
            )
            // Returning here keeps the read-later toggle from running for a signed-out user.
            return
        }
        // Even when signed in, the toggle happens only when the read-later feature flag is on.
        if (RemoteConfigStore.getBoolean("FEATURE_READ_LATER", "enabled")) {
            readLaterViewModel.toggleArticle(articleId)
        }
    }

    private fun applyArticleState(state: ArticleViewState) {
        // analytics
        if (!state.isAnalyticsConsumed) {
            // Empty event maps are skipped. If every map is empty, the consumed flag stays false
            // and the check runs again on the next recomposition.
            state.analyticsData.filter { it.isNotEmpty() }.forEach {
                Analytics2.logEvent(HashMap(it), requireContext())
                // This marks the state consumed so later recompositions with the same state do not
                // log the events again.
                articleViewModel.setConsumed(true)
            }
        }
    }

    private fun initComposeArticleView(view: ComposeView) {
        view.apply {
            // This ties disposal to the fragment's view lifecycle, which ends before the fragment
            // does, so the composition does not outlive its view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val articleViewState = articleViewModel.state.collectAsState().value
                applyArticleState(articleViewState)
                val deeplinkHandler = activity as? DeepLinkHandler
                MaterialThemeCompose {
                    CollectionsArticleViewerScreen(
                        articleId = articleId,
                        articleViewState = articleViewState,
                        onFilterChange = { articleViewModel.updateScrollState(it) },
                        reload = { loadArticle(true) },
                        onArticleTracker = { articleTracker.track(it) },
                        onContentCardNavigation = {
                            NewsNavigation.getInstance().navigate(
                                it,
                                it.lanviTecNavigationIdsList,
                                findNavController(),
                                deeplinkHandler
                            )
                        },
                        onImageCardNavigation = {
                            ImageGalleryActivity.start(
                                requireActivity(),
                                articleViewState.images,
                                it
                            )
                        },
                        onViewMoreClicked = {
                            deeplinkHandler?.let { deepLink ->
                                deepLink.open(
                                    Uri.parse(it)
                                )
                            }
                        },
                        onShareClicked = { shareType ->
                            val title =
                                articleViewState.articleDetail?.share?.content?.title.orEmpty()
                            val url = articleViewState.articleDetail?.share?.content?.url.orEmpty()
                            ShareHelper.getInstance()
                                .share(requireContext(), shareType = shareType, title, url)
                        },
                        onCloseClick = { onBackButtonClicked() },
                        updateBookMarkStatus = { toggleReadLaterState(it) },
                        articleOriginalAuthor = originalAuthor,
                        articleOriginalPublicationDate = originalPublicationDate,
                        articleIndex = articleIndex,
                        totalArticles = totalArticles,
                        collectionAuthor = collectionAuthor,
                        bookmarkFlag = loadingState.value
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate rather than onViewCreated avoids refetching when only the view is
        // recreated.
        loadArticle()
        lifecycle.addObserver(articleTracker)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears the consumed flag so analytics are logged again when the view is recreated
        // over the same view model.
        articleViewModel.setConsumed(false)
        articleViewModel.updateAdsReload(shouldReload = false, shouldRefresh = false)
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog window exists by then. MATCH_PARENT makes
        // the dialog full-screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        // Stored status is checked again on every start, so changes made elsewhere show up when
        // the dialog returns.
        readLaterViewModel.checkArticleStored(articleId)
        // This flag is added to the host activity's window, not the dialog's, and it is not
        // cleared here.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val articleCompose: ComposeView = view.findViewById(R.id.layout_collection_paginated_dialog)
        // The collector is started before setContent so the bookmark state is being observed when
        // the screen first composes.
        launchStateCollector()
        initComposeArticleView(articleCompose)
    }
}
