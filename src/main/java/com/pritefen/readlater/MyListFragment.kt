/*
 * Sets up a list screen inside a fragment. Once the view exists, it titles the toolbar and wires
 * it to navigation. It fills the Compose container with either a tabbed list or a single list,
 * chosen by a remote feature flag, and asks a MainActivity host to show a temptation for this
 * section. Item taps go through NewsNavigation with the string ids of the list, and podcast taps
 * go to the audio launcher. On API 35 and later, an insets listener sizes a bar background view
 * and pads the content sideways.
 */
package com.pritefen.readlater

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import brand.MaterialThemeCompose
import com.pritefen.MainActivity
import com.pritefen.supermenu.news.NewsNavigation
import com.pritefen.toolbar.Toolbar
import com.pellatix.temptationsdk.data.model.ContentType
import app.common.DeepLinkHandler
import kotlinx.coroutines.launch
import app.readlater.MyListTabs
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import readlater.ReadLaterScreen
import app.recommendation.NavAttribute
import app.remoteconfig.FeatureToggleSupport

class MyListFragment(
    layout: Int = R.layout.fragment_integrated_list,
) : MyListFragmentBase(layout) {

    /**
     * Read only on a podcast tap. It must be assigned before that, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioLauncher: MCDPGAudioLauncher

    /**
     * Read when the composition first runs. It must be assigned before the view is created.
     */
    lateinit var remoteConfig: FeatureToggleSupport

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The listener is registered only on API 35 and later, so older versions keep the
            // default insets handling.
            ViewCompat.setOnApplyWindowInsetsListener(view, ::applyWindowInsets)
        }
        val toolbar: Toolbar? = view.findViewById<View>(R.id.toolbar) as? Toolbar
        if (toolbar != null) {
            toolbar.title = getString(R.string.read_later_toggle_title)
            val navController = findNavController()
            val appBarConfiguration =
                AppBarConfiguration
                    .Builder(navController.graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener(FalseSupplier))
                    .build()
            toolbar.setupWithNavController(navController, appBarConfiguration)
        }
        val listContainer: ComposeView? = view.findViewById(R.id.my_list_container)
        if (listContainer != null) {
            initArticleList(listContainer)
        }
        // The coroutine is tied to the view lifecycle and is cancelled when the view is destroyed.
        // A host that is not a MainActivity matches no branch and nothing happens.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val mainActivity = activity) {
                is MainActivity -> mainActivity.showTemptation(ContentType.SECTION, "ReadLater")
            }
        }
    }

    private fun initArticleList(composeView: ComposeView) {
        composeView.apply {
            // Dispose the Composition when the view's LifecycleOwner is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Read inside setContent, so the flag is fetched when the composition runs, not
                // when the view is created.
                val showTabs =
                    remoteConfig.getBoolean(
                        "FEATURE_LISTEN_LATER",
                        "enabled",
                    )
                val podcastsTabActive =
                    arguments?.getBoolean("podcasts_tab_active") ?: false
                MaterialThemeCompose {
                    if (showTabs) {
                        MyListTabs(
                            initialPodcastTab = podcastsTabActive,
                            onItemTap = ::handleTap,
                            onPodcastTap = ::handlePodcastTap,
                        )
                    } else {
                        ReadLaterScreen(onItemTap = ::handleTap)
                    }
                }
            }
        }
    }

    private fun handlePodcastTap(podcastId: String?) {
        // A null id returns without launching anything.
        audioLauncher.launchPodcast(podcastId ?: return, true, MCDPGAudioPlayerPlaybackMode.Unknown)
    }

    private fun handleTap(
        navAttribute: NavAttribute,
        articles: Any?,
    ) {
        val navController = findNavController()
        NewsNavigation.navigator.openItem(
            attr = navAttribute,
            list = (articles as? List<*>).orEmpty().filterIsInstance<String>(),
            findNavController = navController,
            deepLinkHandler = activity as? DeepLinkHandler,
        )
    }

    private fun applyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(Type.systemBars() or Type.displayCutout())
        // The top inset combines system bars and display cutout. With no top inset, the view is
        // left untouched.
        if (systemBars.top > 0) {
            // show the bar background view, sized to the top inset
            val view = v.parent as View
            val nav: View = view.findViewById(R.id.navigation_bar_background_view)
            nav.visibility = View.VISIBLE
            val layoutParams: ViewGroup.LayoutParams = nav.layoutParams
            layoutParams.height = systemBars.top
            nav.layoutParams = layoutParams

            // keep content clear of the side insets
            v.setPadding(systemBars.left, v.paddingTop, systemBars.right, v.paddingBottom)
            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }
        return insets
    }

    companion object
}
