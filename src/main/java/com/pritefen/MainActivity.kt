package com.pritefen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppModule
import app.analytics2.NavigationWorldTracker
import app.paywall.TemptationViewResult
import app.region.RegionRepositoryImpl
import app.snackbar.SnackbarNotifier
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import com.pellatix.temptationsdk.data.model.ContentType
import androidx.fragment.app.Fragment
import com.pritefen.bralavio.bralaVioViewModelFactories
import com.pritefen.extension.getPushPayload
import com.pritefen.game.GamesDestinationFragment
import com.pritefen.db.AppDatabase
import com.pritefen.menu.sausage.SausageMenuBinder
import com.pritefen.profilemenu.ProfileMenuFragment
import com.pritefen.section.SectionFragment
import com.pritefen.profilemenu.ProfileMenuFragmentComponent
import com.pritefen.feedback.FeedbackFragment
import com.pritefen.push.ElveTorListFragment
import com.pritefen.push.PushTagDetailsFragment
import com.pritefen.settings.AppInfoFragment
import com.pritefen.settings.DarkModeDialogFragment
import com.pritefen.settings.DarkModeFragment
import com.pritefen.menu.sausage.SausageMenuInjector
import com.pritefen.menu.sausage.SausageMenuItemView
import com.pritefen.menu.sausage.SausageNavigationView
import com.pritefen.webview.FreemiumWebChromeClient
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import com.pritefen.readlater.MyListFragment
import com.pritefen.region.onboarding.RegionOnBoardingFragment
import com.pritefen.section.menu.SectionsMenuFragment
import androidx.lifecycle.ViewModelProvider
import com.pritefen.section.FeedFragmentComponent
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.article.ArticleFragmentComponent
import com.pritefen.article.ArticlePagerFragment
import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment
import games.GamesDestinationFragmentComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.main.PodcastNavigator
import app.navigation.NavigationAnimator
import com.pritefen.mcdpg.BaseMCDPGSetup
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.audio.playback.current.MCDPGCurrentAudioPage

/**
 * The main screen, opened at the end of the onboarding with the data and extras of the intent that
 * started the app: the worlds of the bottom navigation over one navigation graph, the paywall of
 * the shown content, and the deep links and push payloads it was started with.
 */
class MainActivity : DeeplinkActivity(), GeneratedComponentManager<Any> {

    lateinit var navController: NavController
        private set

    /** The world whose tab is selected. */
    var selectedSection: NavSection = NavSection.NEWS
        private set

    private lateinit var bottomNavigation: SausageNavigationView
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    private var shownTemptation: TemptationViewResult? = null

    private val pushPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { AppModule.providePushPermissionManager(this).onPermissionResult() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation.setupWithNavController(navController)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            NavSection.entries.firstOrNull { it.tabId == destination.id }?.let { selectedSection = it }
        }
        NavigationWorldTracker(navController, lifecycleScope) { selectedSection.pageWorldIdentifier }
        // The bottom bar, its shadow and the mini player slide away outside the worlds.
        NavigationAnimator(resources, bottomNavigation, findViewById(R.id.bottom_navigation_shadow), navController, findViewById(R.id.miniplayer))
            .observeBottomBar().launchIn(lifecycleScope)
        showCurrentAudioPage()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateViewModel.uiStateFlow.collect { state ->
                    bottomNavigation.updateBadges(state.badgeList)
                    showTemptationView(state.temptationView)
                    if (state.requestPushPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pushPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
        // Each launch counts towards the rating prompt, which then asks for a review once enough launches were counted.
        if (savedInstanceState == null) {
            updateViewModel.refreshRating()
            updateViewModel.requestRating(this)
        }
        updateViewModel.syncPushTags(applicationContext)
        audioLauncher = AppModule.provideAudioLauncher()
        handleLaunchData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLaunchData()
    }

    /** A push payload in the extras goes to the view model; a link in the data to the deep-link handling. */
    private fun handleLaunchData() {
        intent.getPushPayload()?.let { updateViewModel.handlePushPayload(it, applicationContext) }
        handleIncomingLink()
    }

    /** Selects the world's tab (its start screen); the marker sections change nothing. */
    override fun navigateToSection(section: NavSection, payload: HashMap<String, Any?>) {
        if (section.tabId < 0 || bottomNavigation.menu.findItem(section.tabId) == null) return
        selectedSection = section
        bottomNavigation.selectedItemId = section.tabId
    }

    fun openSection(section: NavSection, payload: HashMap<String, Any?>) = navigateToSection(section, payload)

    override fun navigate(section: NavSection, payload: HashMap<String, Any?>) = navigateToSection(section, payload)

    /** Resolves the paywall of the shown content; the view model's state then shows it. */
    fun showTemptation(contentType: ContentType, contentId: String) {
        lifecycleScope.launch { updateViewModel.startTemptation(application, contentType, contentId) }
    }

    fun openContent(contentType: ContentType, contentId: String) = showTemptation(contentType, contentId)

    /** Where the feed screens' platform messages go (a dossier's): the app's snackbars, as for the media SDK. */
    val webMessageHandler: MCDPGPlatformMessageHandler get() = SnackbarNotifier.getInstance()

    private fun showTemptationView(result: TemptationViewResult?) {
        if (result == shownTemptation) return
        shownTemptation = result
        val container = findViewById<FrameLayout>(R.id.temptation_container)
        container.removeAllViews()
        result?.paywallView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
    }

    /**
     * The current audio page (the full player) over the screen, opened whenever the media SDK asks for it (the mini
     * player's tap, a player link); its episode, series and article links open in the worlds.
     */
    private fun showCurrentAudioPage() {
        val controller = updateViewModel.audioPageController
        BaseMCDPGSetup.fullscreenAudioPlayerRequest.onEach { controller.open() }.launchIn(lifecycleScope)
        addContentView(ComposeView(this).apply {
            setContent {
                if (controller.isOpenState.collectAsState().value) MCDPGCurrentAudioPage(
                    controller,
                    onError = { it.printStackTrace() },
                    openPodcastEpisodePage = { controller.close(); PodcastNavigator.navigateToEpisode(this@MainActivity, it) },
                    openArticlePage = { controller.close(); openArticle(it, HashMap(), NavSection.NO_CHANGES_NEEDED) },
                    openSeriesPage = { controller.close(); PodcastNavigator.navigateToSeries(this@MainActivity, it) },
                )
            }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Hilt's activity factory, so activity-scoped view models (the region selection) are made with their repository. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** The callback of a web page's file chooser, answered with the picked file. */
    fun setFileUploadCallback(callback: ValueCallback<Array<Uri>>?) {
        fileUploadCallback = callback
    }

    /**
     * The activity's component as Hilt's view and fragment bases reach it: the bottom bar's items get
     * their region source; the fun world's games fragment its component (nothing to inject).
     */
    override fun generatedComponent(): Any = object : ViewComponentManager.ViewComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint {
        // The activity's view models (the region selection its screens share) come from the feed component's factory.
        override fun getHiltInternalFactoryFactory() = FeedFragmentComponent(this@MainActivity).hiltInternalFactoryFactory

        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private var fragment: Fragment? = null
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
            // The feed screens (section feeds, my list, sections menu, region onboarding) have their own component.
            override fun build(): FragmentComponent = if (fragment is SectionFragment || fragment is MyListFragment || fragment is SectionsMenuFragment ||
                fragment is RegionOnBoardingFragment) FeedFragmentComponent(this@MainActivity)
            // The profile menu and the settings screens it opens (feedback and the dark mode login dialog too) have theirs.
            else if (fragment is ProfileMenuFragment || fragment is DarkModeFragment || fragment is DarkModeDialogFragment || fragment is AppInfoFragment ||
                fragment is ElveTorListFragment || fragment is PushTagDetailsFragment || fragment is FeedbackFragment)
                ProfileMenuFragmentComponent(this@MainActivity)
            // The article pager, its pages and the read-later login dialog a page opens have theirs.
            else if (fragment is ArticlePagerFragment || fragment is ArticleDetailNativeFragment ||
                fragment is ReadLaterRequestLoginFragment) ArticleFragmentComponent(this@MainActivity)
            else object : FragmentComponent, GeneratedComponent, GamesDestinationFragmentComponent,
                DefaultViewModelFactories.FragmentEntryPoint {
                override fun inject(fragment: GamesDestinationFragment) = Unit
                override fun getHiltInternalFactoryFactory() = bralaVioViewModelFactories(application as MainApplication)
            }
        }

        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            override fun view(view: View): ViewComponentBuilder = this
            override fun build(): ViewComponent = object : ViewComponent, SausageMenuInjector {
                override fun injectMenu(menuItemView: SausageMenuItemView) = SausageMenuBinder.bind(
                    menuItemView, RegionRepositoryImpl(AppDatabase.getInstance(applicationContext).getRegionDao())
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FreemiumWebChromeClient.REQUEST_SELECT_IMAGE_FROM_WEBVIEW) {
            fileUploadCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            fileUploadCallback = null
        }
    }

    companion object {
        /**
         * Starts a new task, so it may be called with the application context; the data and
         * extras are handed on unchanged.
         */
        fun launch(context: Context, data: Uri?, extras: Bundle?) {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                this.data = data
                extras?.let { putExtras(it) }
            }
            context.startActivity(intent)
        }
    }
}
