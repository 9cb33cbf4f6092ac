/*
 * Runs navigation for the games destination: it builds a back stack from an initial NavAction and
 * draws the Home, Bundle or Details page for the top entry inside an animated nav host. Page
 * callbacks go through three private helpers, which push Bundle or Details entries, or pop and
 * fall back to onFinish. A reselect flow either scrolls Home to the top or unwinds the stack to
 * Home. The game player state is saveable and sits beside the nav host: Details sets it and the
 * player host's onResume clears it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundlePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsPage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHost
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Composable
internal fun Router(initialBackstack: NavAction, reselect: Flow<Unit>, onFinish: () -> Unit) {
    // Saveable state, so the selected publication outlives recomposition and saved-state restore.
    // Null means no data is handed to GamePlayerHost.
    val gamePlayerHostData = rememberSaveable { mutableStateOf(initialBackstack.gamePlayer) }

    val controller = rememberNavController(initialBackstack = initialBackstack.destinations)
    // Remembered across recompositions of Router, so HomePage and the reselect effect share one
    // flow. One slot
    // with DROP_OLDEST means emit never suspends, and repeated reselects collapse into one pending
    // scroll request.
    val scrollHome = remember { MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }
    // The Unit key starts this collector once while Router stays in composition and cancels it
    // when Router leaves.
    LaunchedEffect(Unit) {
        reselect.collect {
            // Only the top entry counts. An empty back stack gives null, which is not Home, so the
            // popUpTo branch runs.
            val isHome = controller.backstack.entries.lastOrNull()?.destination is NavigationDestination.Home
            // Reselecting while on Home asks the page to scroll. Otherwise entries above the
            // nearest Home are removed, e.g. Home, Bundle, Details becomes Home.
            if (isHome) scrollHome.emit(Unit)
            else controller.popUpTo { it is NavigationDestination.Home }
        }
    }
    // Sends system back presses to the same controller that the page callbacks use.
    NavBackHandler(controller = controller)
    AnimatedNavHost(
        controller = controller,
        transitionSpec = AmaliaNavTransitionSpec.get()
    ) { page ->
        when (page) {
            is NavigationDestination.Home ->
                HomePage(
                    scrollToTop = scrollHome,
                    onBack = { onBack(controller = controller, onFinish = onFinish) },
                    onBundleClick = { navigateToBundle(controller = controller, event = it) },
                    onGameClick = { navigateToDetails(controller = controller, event = it) })

            is NavigationDestination.Bundle ->
                BundlePage(
                    bundleId = page.bundleId,
                    onGameClick = { navigateToDetails(controller = controller, event = it) },
                    onBack = { onBack(controller = controller, onFinish = onFinish) }
                )

            is NavigationDestination.Details -> DetailsPage(
                gameId = page.gameId,
                variant = page.variant,
                onBack = { onBack(controller = controller, onFinish = onFinish) },
                onPublicationClick = { publicationId ->
                    gamePlayerHostData.value = GamePlayerHostData(publicationId, emptyMap())
                }
            )
        }
    }

    // We need a host for our Game Player to live in that can survive everyday navigation.
    GamePlayerHost(
        hostData = gamePlayerHostData.value,
        onResume = { gamePlayerHostData.value = null }
    )
}

/**
 * Pushes a new Bundle entry on top, so back from the bundle returns to the page that opened it.
 */
private fun navigateToBundle(controller: NavController<NavigationDestination>, event: BundleClickEvent) {
    controller.navigate(destination = NavigationDestination.Bundle(bundleId = event.bundleId))
}

/**
 * Each game click pushes a new entry, even when the same game is already on top.
 */
private fun navigateToDetails(controller: NavController<NavigationDestination>, event: GameClickEvent) {
    // Clicks from Home and from Bundle both map to the Default variant here.
    val id = event.gameId
    controller.navigate(
        destination = NavigationDestination.Details(
            gameId = id,
            variant = NavigationDestination.Details.Variant.Default
        )
    )
}

/**
 * Popping the last entry would leave nothing to show, so at one entry or fewer the caller's
 * onFinish runs instead. For example, Home alone finishes, while Home then Details pops back to
 * Home.
 */
private fun onBack(controller: NavController<NavigationDestination>, onFinish: () -> Unit) {
    if (controller.backstack.entries.size <= 1) onFinish()
    else controller.pop()
}
