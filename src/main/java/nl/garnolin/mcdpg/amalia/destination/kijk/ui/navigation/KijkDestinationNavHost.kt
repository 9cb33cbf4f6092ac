/*
 * Hosts the Kijk destination's in-app navigation, rendering each Compose route as its page inside
 * an animated nav host. The nav controller is seeded from the Compose routes of the initial
 * backstack, and a link controller routes page link clicks either into that controller or out to
 * an activity launcher. Activity results are turned back into links and replayed through the same
 * link controller. Reselect events scroll the home page to top or pop back to it, and back presses
 * pop entries until one is left, then call onFinish.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home.KijkHomePage
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist.KijkPlaylistPage
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show.KijkShowPage
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows.KijkShowsPage
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.keyword.KijkKeywordPage
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.segment.KijkSegmentPage
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute.HomeRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute.KeywordRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute.PlaylistRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute.SegmentRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute.ShowRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute.ComposeRoute.ShowsRoute

@Composable
internal fun KijkDestinationNavHost(
    initialBackstack: List<MCDPGKijkDestinationRoute>,
    reselect: Flow<Unit>,
    onFinish: () -> Unit
) {
    // One-slot buffer with DROP_OLDEST makes emit never suspend, so rapid reselects while the home
    // page is not collecting collapse into a single pending scroll; only HomeRoute receives this
    // flow.
    val scrollToTop = remember { MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }

    // Link returned by a launched activity, handled once
    var pendingLink by remember { mutableStateOf<AmaliaKijkNavLink?>(null) }
    // When the result carries no Intent data, pendingLink becomes null and no navigation follows.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pendingLink = result.data?.findLinkResult()
    }

    // Only ComposeRoute entries can sit on this backstack; other route kinds in the initial list
    // are dropped here, though the whole list is still handed to the link controller below.
    val navController = rememberNavController(initialBackstack.filterIsInstance<ComposeRoute>())
    // The lambda lets the link controller start an activity through the launcher, whose result
    // later arrives in pendingLink.
    val linkController = rememberLinkController(navController) { launcher.launch(it) }

    // Keyed on Unit, so reselect is collected once for as long as this host stays in composition.
    LaunchedEffect(Unit) {
        reselect.collect {
            // The last backstack entry is the one on screen; an empty backstack yields null and
            // takes the pop branch.
            val currentDestination = navController.backstack.entries.lastOrNull()?.destination
            if (currentDestination?.isDefaultHomeRoute == true) {
                scrollToTop.emit(Unit)
            } else {
                navController.popUpTo { it.isDefaultHomeRoute }
            }
        }
    }

    // Keyed on initialBackstack, so passing a different list reruns navigation with it.
    LaunchedEffect(initialBackstack) { linkController.navigate(initialBackstack) }
    // Resetting to null after navigating re-runs this effect with null, which does nothing, and
    // lets an identical link arriving later trigger again.
    LaunchedEffect(pendingLink) { pendingLink?.let { linkController.navigate(it) }; pendingLink = null }

    // Shared by the system back handler and every page's back button so both behave alike; with
    // backstack [Home, Show] it pops to [Home], and a second press calls onFinish.
    fun onBack() {
        if (navController.backstack.entries.size > 1) {
            navController.pop()
        } else {
            onFinish()
        }
    }

    // Registered without an enabled flag, so this host consumes every system back press while
    // composed.
    BackHandler(onBack = ::onBack)

    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        // Routes not matched by the branches below fall into the empty else and render nothing.
        AnimatedNavHost(
            controller = navController,
            transitionSpec = AmaliaNavTransitionSpec.get()
        ) { route ->
            when (route) {
                is HomeRoute -> KijkHomePage(
                    pageConfig = route.pageConfig,
                    scrollToTop = scrollToTop,
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                is KeywordRoute -> KijkKeywordPage(
                    keywordId = route.keywordId,
                    pageConfig = route.pageConfig,
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                is PlaylistRoute -> KijkPlaylistPage(
                    playlistId = route.playlistId,
                    scrollId = route.scrollId,
                    pageConfig = route.pageConfig,
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                is SegmentRoute -> KijkSegmentPage(
                    segmentId = route.segmentId,
                    pageConfig = route.pageConfig,
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                is ShowRoute -> KijkShowPage(
                    showId = route.showId,
                    pageConfig = route.pageConfig,
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                is ShowsRoute -> KijkShowsPage(
                    pageConfig = route.pageConfig,
                    onBackClick = ::onBack,
                    onLinkClick = linkController::navigate
                )

                else -> {}
            }
        }
    }
}
