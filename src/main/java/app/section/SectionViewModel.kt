/*
 * Turns the actions of a section screen into analytics tracking plus navigation, either through
 * the NavController or through the optional deep-link handler. Callbacks passed in by the caller
 * supply related articles, report teasers that have been viewed and save the default region. A
 * buffered channel, exposed as a flow, carries bare signals from sendSignal to a collector. Calls
 * on a null deepLinkHandler are skipped, but any tracking that comes before them still runs.
 */
package app.section

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.analytics2.Analytics2
import app.common.DeepLinkHandler
import app.recommendation.NavAttribute
import app.remoteconfig.RemoteConfigStore
import com.pritefen.NavSection
import com.pritefen.R
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import com.pritefen.extension.navigateIfDestinationExists
import com.pritefen.extension.toAudioMetadata
import com.pritefen.region.onboarding.RegionOnBoardingFragmentDirections
import com.pritefen.supermenu.news.NewsNavigation
import com.zenvafen.core.model.data.AudioBundleTeaserItem
import com.zenvafen.core.model.data.TrackingEvents
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import related.RelatedAttr
import shop.teaser.ShopItemAnalytics
import tabs.SectionTab
import java.util.UUID
import kotlin.math.abs

class SectionViewModel(
    val sectionKey: String,
    private val navController: NavController,
    private val deepLinkHandler: DeepLinkHandler?,
    val isRegional: Boolean,
    val isPersonalized: Boolean,
    private val relatedArticlesList: () -> List<NavAttribute>?,
    val uuid: UUID = UUID.randomUUID(),
    private val onTeasersViewed: (List<Any>) -> Unit,
    val saveDefaultRegion: () -> Unit,
    val adContext: Context,
    private val audioLauncher: MCDPGAudioLauncher,
) {

    /**
     * Buffered, so sendSignal suspends only when the buffer is full. receiveAsFlow hands each
     * value to just one collector.
     */
    private val channel = Channel<String>(Channel.BUFFERED)
    val flow = channel.receiveAsFlow()

    var tabIndex = SectionTab.defaultIndex

    /**
     * Read from remote config on every access rather than stored, so a config change shows the
     * next time the flag is read.
     */
    val isLiveVideoLabelEnabled: Boolean
        get() = RemoteConfigStore.getBoolean(FEATURE_LIVE_VIDEO_LABEL, "disabled")

    private fun navigateToFun() {
        deepLinkHandler?.navigate(NavSection.FUN, hashMapOf())
    }

    private fun trackCarouselSwipe(direction: String) {
        Analytics2.track(
            "carousel_swipe",
            mapOf("event" to "navigation_carousel", "direction" to direction),
        )
    }

    /**
     * The destination is "regio" for a regional section and "news" for any other section.
     */
    private fun trackPillBar(pillValue: String, source: String, isTrending: Boolean) {
        Analytics2.trackMap(
            mapOf(
                "pill_bar" to pillValue,
                "section" to source,
                "destination" to if (isRegional) "regio" else "news",
                "trending" to isTrending,
            ),
        )
    }

    /**
     * A null list sends nothing, and events without a name are skipped. A missing value map is
     * sent as an empty map.
     */
    private fun trackEvents(event: List<TrackingEvents>?) {
        event?.forEach { e ->
            e.event?.let { Analytics2.track(it, e.value?.toHashMap() ?: hashMapOf()) }
        }
    }

    /**
     * Nothing is tracked or opened when uri is null, and the scroll value is reported as the
     * banner's position.
     */
    fun onPosterBannerClick(scroll: Int, uri: String?) {
        uri?.let {
            Analytics2.trackParams(
                mapOf(
                    "banner" to "poster",
                    "position" to scroll,
                    "destination" to it,
                ),
            )
            deepLinkHandler?.open(Uri.parse(uri))
        }
    }

    /**
     * The path is passed on to openTeaser along with the parsed uri, and only the uri is tracked.
     */
    fun onTeaserButtonClick(uri: String?, path: String?) {
        uri?.let {
            Analytics2.track("teaser_click", mapOf("banner" to "button", "destination" to it))
            deepLinkHandler?.openTeaser(Uri.parse(uri), path)
        }
    }

    fun showNewsNavigation(navAttr: NavAttribute) {
        NewsNavigation.navigator.show(
            navAttr,
            relatedArticlesList.invoke(),
            navController,
            deepLinkHandler,
        )
    }

    fun markTeasersViewed(teasersViewed: List<Any>) {
        onTeasersViewed(teasersViewed)
    }

    fun navigateToRegion() {
        deepLinkHandler?.navigate(NavSection.REGION, hashMapOf())
    }

    /**
     * When the region onboarding screen is the current destination, its own generated action is
     * used. Everywhere else the action_to_select_regions id is used.
     */
    fun openRegionSelection() {
        val currentId = navController.currentDestination?.id
        if (currentId == R.id.regionOnboarding) {
            navController.navigate(RegionOnBoardingFragmentDirections.actionOnBoardingRegionToSelectRegions())
        } else {
            navController.navigate(R.id.action_to_select_regions)
        }
    }

    fun trackShopItem(shopItemAnalytics: ShopItemAnalytics) {
        Analytics2.trackParams(shopItemAnalytics.toMap())
    }

    /**
     * Only swipes to a neighbouring page are tracked. For example, 2→3 logs Right and 3→2 logs
     * Left, while jumps such as 0→4, or the same page twice, log nothing.
     */
    fun onPageChanged(oldPage: Int, newPage: Int) {
        if (abs(oldPage - newPage) == 1) {
            when {
                newPage > oldPage -> trackCarouselSwipe("Right")
                newPage < oldPage -> trackCarouselSwipe("Left")
            }
        }
    }

    fun showRelatedArticles(attr: RelatedAttr) {
        // The callback tracks pill-bar clicks. For a uri ending in "/sections/sport", the section
        // is "sport", and a uri without "sections" reports an empty section.
        NewsNavigation.navigator.openRelated(
            pillType = attr.pillType,
            clickedArticle = attr.clickedArticle,
            articles = attr.articles,
            deepLinkHandler = deepLinkHandler,
            trackEvent = { analyticsKey, uri, isTrending ->
                // Only links to a section carry a section key: its last path segment
                val section = if (uri.contains("sections")) uri.split("/").lastOrNull() ?: "" else ""
                trackPillBar(analyticsKey, section, isTrending)
            },
        )
    }

    /**
     * Sends an empty string, so collectors learn only that a signal arrived and receive no data.
     */
    suspend fun sendSignal() = channel.send("")

    /**
     * Both detail routes open the game graph with the route stored in the bundle under "route".
     * Home goes to the fun section through the deep-link handler.
     */
    fun onGamesRoute(route: GamesDestinationRoute) {
        when (route) {
            is GamesDestinationRoute.Details.FromHome,
            is GamesDestinationRoute.Details.Standalone,
            -> navController.navigate(
                R.id.game_graph,
                bundleOf(
                    "route" to route,
                ),
            )

            GamesDestinationRoute.Home -> navigateToFun()
        }
    }

    fun openUri(uri: String) {
        deepLinkHandler?.open(Uri.parse(uri))
    }

    /**
     * Starts the whole bundle from its first item. That item's own tracking events are sent inside
     * playAudioQueue, before the bundle button click is tracked here.
     */
    fun playAudioBundle(
        items: List<AudioBundleTeaserItem>,
    ) {
        playAudioQueue(
            items = items,
            startIndex = 0,
        )

        Analytics2.track(
            "click",
            mapOf(
                "name" to "bundel afspelen",
                "type" to "button",
            ),
        )
    }

    /**
     * startIndex must be a valid index into items, because items[startIndex] is read for its
     * tracking events after the queue has been handed to the launcher.
     */
    fun playAudioQueue(
        items: List<AudioBundleTeaserItem>,
        startIndex: Int,

        ) {
        // The full-screen player stays closed and the auth check is on for every queue started
        // from a section.
        audioLauncher.launchQueuedElveNiaMetadata(
            items = items.map { it.toAudioMetadata() },
            startIndex = startIndex,
            openFullscreenPlayer = false,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.ElveNiaBundle,
            isAuthCheckEnabled = true,
        )

        trackEvents(items[startIndex].trackingEvents)
    }

    /**
     * Works like onPosterBannerClick without a position, and does nothing when uri is null.
     */
    fun onBannerButtonClick(uri: String?) {
        uri?.let {
            Analytics2.trackParams(mapOf("banner" to "button", "destination" to it))
            deepLinkHandler?.open(Uri.parse(uri))
        }
    }

    fun openArticle(navAttr: NavAttribute) {
        val args = bundleOf("articleId" to navAttr.id)
        navController.navigateIfDestinationExists(R.id.article_detail_nav, args)
    }

    /**
     * The tracking events are sent before the uri is opened, so they are still recorded when the
     * deep-link handler is null.
     */
    fun openUriWithEvents(uri: String, trackingEvents: List<TrackingEvents>?) {
        trackEvents(trackingEvents)
        openUri(uri)
    }

    fun openDossier(dossierId: String) {
        val args = bundleOf("dossierId" to dossierId)
        navController.navigate(R.id.dossier_nav_graph, args)
    }

    private companion object {
        private const val FEATURE_LIVE_VIDEO_LABEL = "FEATURE_LIVE_VIDEO_LABEL"
    }
}
