/*
 * Shows one section feed. onViewCreated builds the teaser actions, loads the feed of sectionKey
 * when the view model holds nothing, and draws the toolbar and teaser list with Compose.
 * Subclasses change the screen through isMainFlagSet, which turns on the region behaviour and
 * stops onViewCreated from loading and drawing, and through the open refresh methods, which all
 * end in loadInitialData. Region state comes from the activity-scoped RegionSelectionViewModel,
 * shared by every fragment of the activity. The lateinit fields must be set before the view is
 * created, since the feed view model's factory and the teaser actions read them.
 */
package com.pritefen.section

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.abtest.AbTestFlags
import app.auth.session.LoginSessionManager
import app.common.DeepLinkHandler
import app.experiment.LabelStyle
import app.experiment.loginTooltipStyle
import app.feedback.usabilla.UsabillaManager
import app.region.RegionRepositoryImpl
import app.region.RegionSelectionViewModel
import app.section.SectionFeedMapper
import app.section.SectionViewModel
import app.section.TeaserListItemContent
import app.teaser.SectionConfig
import app.toolbar.Toolbar
import brand.MaterialThemeCompose
import com.dallania.module.network.model.TeaserBlock
import com.drasalor.auth.authentication.LoginDrivers
import com.pritefen.AppUpdateActivity
import com.pritefen.R
import com.pritefen.db.AppDatabase
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import section.SectionFeedViewModel
import section.data.SectionRepository2
import session.AppVisitTracker

/**
 * The feed screens (home, region, dossier, and itself a section's feed under its title): loads the feed of [sectionKey] into
 * [sectionViewModel] and draws its teasers with TeaserListItemContent in a lazy list, with a
 * progress indicator while loading and a retry text on error. The region state is the activity's
 * region view model. The injected fields are set through SectionEntryPoint when attached.
 */
open class SectionFragment(@LayoutRes layout: Int = R.layout.fragment_home) : InjectableSectionFragment(layout) {

    /**
     * Reading any of these before injection throws UninitializedPropertyAccessException.
     */
    lateinit var appVisitTracker: AppVisitTracker
    lateinit var audioLauncher: MCDPGAudioLauncher
    lateinit var authenticationService: LoginSessionManager
    lateinit var feedbackService: UsabillaManager

    /** The feed to load: the "key" argument, else the home feed. */
    open val sectionKey: String?
        get() = arguments?.getString(ARG_KEY) ?: HOME

    /**
     * Shown as the toolbar's subtitle; null when the argument is missing.
     */
    open val title: String?
        get() = arguments?.getString(ARG_TITLE)

    /** The section the screen shows, as tracked. */
    val currentSection: String
        get() = sectionKey.orEmpty()

    /**
     * Passed to the feed view model as its error callback; it only logs the failure as a warning
     * tagged with the key.
     */
    val trackSectionExceptions: (Throwable) -> Unit = { Log.w(TAG, "section $sectionKey failed", it) }

    /**
     * Fragment-scoped and created on first access. Its factory reads appVisitTracker, so the first
     * access must come after injection; subclasses may override it with another view model.
     */
    protected open val sectionViewModel: SectionFeedViewModel by viewModels {
        viewModelFactory {
            initializer {
                val repository = SectionRepository2()
                SectionFeedViewModel(repository, SectionFeedMapper(repository, appVisitTracker), trackSectionExceptions)
            }
        }
    }

    /**
     * Activity-scoped: the first fragment that reads it creates it, and later ones get the same
     * instance, so region state is shared across the feed screens. The initializer calls
     * requireContext, so the first read needs an attached fragment.
     */
    protected val navigationViewModel: RegionSelectionViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                RegionSelectionViewModel(RegionRepositoryImpl(AppDatabase.getDatabase(requireContext()).getRegionDao()))
            }
        }
    }

    /**
     * Created on first use, wrapping the shared region view model.
     */
    protected val regionProvider by lazy { RegionProvider(navigationViewModel) }

    /** The login tooltip was closed: it stays hidden while the fragment lives. */
    private var loginTooltipClosed by mutableStateOf(false)

    /** The teaser list's actions (open, track, refresh signal); made with the view. */
    protected lateinit var sectionConfig: SectionViewModel

    /**
     * Returns false in this class. Returning true makes the screen the region feed: the region
     * name as title with the region picker, the change-region tooltip, no back arrow, and no load
     * or drawing from onViewCreated.
     */
    open fun isMainFlagSet(): Boolean = false

    /** Loads the feed of [sectionKey] again. */
    open fun refresh() {
        // refresh, onRefresh, refreshSection and sendRefreshSignal all end in loadInitialData, so
        // overriding one step changes every caller above it.
        onRefresh()
    }

    open fun onRefresh() {
        loadInitialData()
    }

    open fun refreshSection() {
        loadInitialData()
    }

    open fun sendRefreshSignal() {
        refreshSection()
    }

    /** A new key replaces the feed shown. */
    open fun onKeyChanged(key: String) {
        // Loads the new key only; sectionKey, and so later refreshes, still use the fragment's
        // argument.
        sectionViewModel.load(key)
    }

    fun loadInitialData() {
        // A null or empty key loads nothing. With no argument at all, sectionKey is home here, so
        // only an explicitly empty key or a subclass's null skips the load.
        sectionKey?.takeIf { it.isNotEmpty() }?.let { sectionViewModel.load(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key becomes empty text for the teaser actions and for the most-recent check.
        val key = sectionKey.orEmpty()
        // Rebuilt on each view creation before initComposeView, because the composable reads it;
        // it holds this view's NavController.
        sectionConfig = SectionViewModel(
            sectionKey = key,
            navController = findNavController(),
            deepLinkHandler = activity as? DeepLinkHandler,
            isRegional = isMainFlagSet(),
            isPersonalized = false,
            relatedArticlesList = { null },
            onTeasersViewed = {},
            saveDefaultRegion = {},
            adContext = requireContext(),
            audioLauncher = audioLauncher,
        )
        // The region feed loads and draws once its region is known.
        if (!isMainFlagSet()) {
            // Loads only when the view model holds no content and no load is running. For example,
            // returning from the back stack with the feed still held shows it without reloading.
            val state = sectionViewModel.sectionState.value
            if (state.sectionContent.isEmpty() && !state.isLoading) {
                loadInitialData()
            }
            // Every feed except most-recent passes isExpanded as true; a layout without
            // compose_view draws nothing.
            view.findViewById<ComposeView>(R.id.compose_view)?.let { initComposeView(it, key != "most-recent") }
        }
    }

    /**
     * Draws the toolbar and the feed into [composeView]; [isExpanded] picks the compact teasers' full layout. The
     * toolbar: the news world's logo with search, a region's name (tapped to pick another), a section's title, a
     * back arrow on screens opened over a world, and the profile menu; under it the change-region tooltip while the
     * region state asks for it, and the login tooltip for a logged-out reader in the login tooltip test's ICON_TOOLTIP
     * group until closed (its text starts the login, as the profile menu's account item does).
     */
    fun initComposeView(composeView: ComposeView, isExpanded: Boolean) {
        // Ties the composition to the view's lifecycle owner, so a view created again after the
        // back stack gets a new composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val navController = findNavController()
        // Computed once when the content is set: the back arrow shows on non-region screens that
        // have an entry below them on the back stack.
        val showBack = !isMainFlagSet() && navController.previousBackStackEntry != null
        composeView.setContent {
            MaterialThemeCompose {
                val state by sectionViewModel.sectionState.collectAsState()
                // Null when the activity is not an AppUpdateActivity; passed on to each teaser.
                val mainState = (activity as? AppUpdateActivity)?.updateViewModel?.uiStateFlow?.collectAsState()?.value
                // Only TeaserBlock entries are drawn; other section content is dropped here.
                val teasers = state.sectionContent.filterIsInstance<TeaserBlock>()
                val listState = rememberLazyListState()
                val region by navigationViewModel.state.collectAsState()
                // Needs all three conditions: not closed, logged out, and the ICON_TOOLTIP group.
                // It is read during composition, so a login is seen at the next recomposition.
                val loginTooltip = !loginTooltipClosed && !authenticationService.isLoggedIn() && AbTestFlags.loginTooltipStyle() == LabelStyle.ICON_TOOLTIP
                // Keyed on Unit, so it starts once per composition and collects for as long as the
                // composition lives; each signal on the flow scrolls the list back to the top.
                LaunchedEffect(Unit) { sectionConfig.flow.collect { listState.scrollToItem(0) } }
                Column {
                    Toolbar(
                        title = if (isMainFlagSet()) region.activeRegion?.name else null,
                        subtitle = title,
                        showBack = showBack,
                        showSearch = sectionKey == HOME,
                        loggedIn = authenticationService.isLoggedIn(),
                        isRegion = isMainFlagSet(),
                        onBackClick = { navController.navigateUp() },
                        onSearchClick = { navController.navigate(R.id.search) },
                        onTitleClick = if (isMainFlagSet()) ({ navController.navigate(R.id.action_to_select_regions) }) else null,
                        onProfileClick = { navController.navigate(R.id.profileMenuFragment) },
                        onChangeRegionTooltipClosed = if (isMainFlagSet() && region.showTooltip) navigationViewModel::reset else null,
                        onLoginTooltipClicked = if (loginTooltip) ({ LoginSessionManager.startLogin(requireActivity(), loginDrivers = LoginDrivers(source = "PZ", medium = "menu")) }) else null,
                        onLoginTooltipClosed = if (loginTooltip) ({ loginTooltipClosed = true }) else null,
                    )
                    // The spinner and the error text show only when there are no teasers, so
                    // teasers already on screen stay visible while reloading or after a failed
                    // reload.
                    when {
                        state.isLoading && teasers.isEmpty() -> CircularProgressIndicator()
                        state.isError && teasers.isEmpty() -> Text(stringResource(R.string.app_error_screen_common_title))
                        else -> LazyColumn(state = listState) {
                            // TeaserListItemContent returns an item body that is invoked with the
                            // list scope and the row index; each row gets the whole teaser list.
                            items(teasers.size) { index ->
                                TeaserListItemContent(
                                    teasers = teasers,
                                    viewModel = sectionConfig,
                                    isRegional = isMainFlagSet(),
                                    allTeasers = teasers,
                                    isExpanded = isExpanded,
                                    sectionConfig = SectionConfig(isRegion = isMainFlagSet()),
                                    mainState = mainState,
                                    onWeatherDetailAction = { refresh() },
                                    sectionState = state,
                                ).invoke(this, index)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys of the fragment bundle, read by sectionKey and title.
         */
        const val ARG_KEY = "key"
        const val ARG_TITLE = "title"
        /**
         * The default key, and the only one that shows the search button.
         */
        const val HOME = "home"
        private const val TAG = "SectionFragment"
    }
}
