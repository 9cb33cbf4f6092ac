/*
 * Hosts the podcast destination's navigation. A controller seeded with the given backstack drives
 * an animated host that shows the home, detail or episode page for the top entry. Pages get shared
 * callbacks for back, navigation, playback, sharing and opening links. The private helpers at the
 * bottom turn those callbacks into audio launcher calls, chooser intents and URL openings. One
 * remembered state flow of home scroll requests is written by two effects, one for a home section
 * in the initial backstack and one for reselect events, and the home page reads it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.PodcastDestinationEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomeAnchorScrollRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastDestinationHomePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.util.platform.url.OpenUrlUtil

@Composable
fun PodcastDestinationRouter(
    audioIntentFactory: MCDPGAudioLauncher,
    initialBackstack: List<MCDPGPodcastDestinationNavigationDestination>,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    navigateToMyList: () -> Unit
) {
    // These Koin lookups are not remembered, so they run again on each recomposition of the
    // router.
    val koin = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
    val shareIntentProvider = koin.get<ShareIntentProvider>()
    val context = LocalContext.current
    // initialBackstack only seeds the controller when it is first created; after that the
    // remembered controller keeps its own backstack.
    val controller = rememberNavController(initialBackstack)
    val scope = rememberCoroutineScope()
    // Remembered, so the same flow instance survives recomposition of the router and is shared
    // between the effects and the pages.
    val homeAnchorScrollRequest = remember { MutableStateFlow<HomeAnchorScrollRequest?>(null) }

    // Keyed on Unit, so it runs once when the router enters composition and looks only at the
    // initial top entry, not at later navigation. For example, a backstack ending in Home with
    // section FavoriteSeries posts a FavoriteSeries request, while section None posts nothing.
    LaunchedEffect(Unit) {
        val destination = initialBackstack.lastOrNull()
        when (destination) {
            is MCDPGPodcastDestinationNavigationDestination.Home -> {
                // Because this when is used as a value, it must cover every section, so a new
                // section won't compile until it is mapped here.
                val anchor = when (destination.section) {
                    MCDPGPodcastDestinationNavigationDestination.Home.Section.None -> null
                    MCDPGPodcastDestinationNavigationDestination.Home.Section.FavoriteSeries -> {
                        HomeAnchorScrollRequest.Anchor.FavoriteSeries
                    }
                }
                anchor?.let {
                    homeAnchorScrollRequest.value = HomeAnchorScrollRequest(it)
                }
            }
            else -> Unit
        }
    }

    // Reselecting scrolls the home page to the top, or returns to home from deeper pages
    LaunchedEffect(Unit) {
        // Collection lasts while the router stays in composition, and each emission checks the
        // controller's top entry at that moment.
        reselect.collect {
            val currentDestination = controller.backstack.entries.lastOrNull()?.destination
            if (currentDestination is MCDPGPodcastDestinationNavigationDestination.Home) {
                homeAnchorScrollRequest.value = HomeAnchorScrollRequest(HomeAnchorScrollRequest.Anchor.Top)
            } else {
                // Pops the entries above the nearest Home entry, which leaves Home on top.
                controller.popUpTo { it is MCDPGPodcastDestinationNavigationDestination.Home }
            }
        }
    }

    // With one entry or none left, back hands control to onFinish instead of popping, so this path
    // never empties the backstack.
    val onBack: () -> Unit = {
        if (controller.backstack.entries.size <= 1) {
            onFinish()
        } else {
            controller.pop()
        }
    }

    val onNavigateToEpisode: (String) -> Unit = { episodeId ->
        controller.navigate(MCDPGPodcastDestinationNavigationDestination.Episode(episodeId))
    }
    // The id is passed through unchanged as the Detail destination id.
    val onNavigateToSeries: (String) -> Unit = { episodeId ->
        controller.navigate(MCDPGPodcastDestinationNavigationDestination.Detail(episodeId))
    }

    // Lets the system back gesture act on the controller's backstack, apart from onBack, which the
    // pages call themselves.
    NavBackHandler(controller)

    AnimatedNavHost(
        controller = controller,
        transitionSpec = AmaliaNavTransitionSpec.get()
    ) { destination ->
        when (destination) {
            is MCDPGPodcastDestinationNavigationDestination.Home -> {
                PodcastDestinationHomePage(
                    scrollToAnchor = homeAnchorScrollRequest.filterNotNull(),
                    onBack = onBack,
                    onShare = { onShare(scope, shareIntentProvider, context, it) },
                    playEpisodes = { episodeGuids, startIndex ->
                        onPlayPodcastEpisodes(
                            audioIntentFactory,
                            episodeGuids,
                            startIndex
                        )
                    },
                    playEpisode = { episodeId, ->
                        onPlayPodcastEpisode(
                            audioIntentFactory,
                            episodeId
                        )
                    },
                    playElveNia = { audioIds, startIndex ->
                        onPlayElveNia(
                            audioIntentFactory,
                            audioIds,
                            startIndex
                        )
                    },
                    navigateToBookmarks = navigateToMyList,
                    navigateToEpisode = onNavigateToEpisode,
                    navigateToSeries = onNavigateToSeries
                )
            }

            is MCDPGPodcastDestinationNavigationDestination.Detail -> {
                // The detail and episode pages get the destination's id as their first argument.
                // Playback from either page always goes through the single-episode path.
                DetailPage(
                    destination.id,
                    navigateToEpisode = onNavigateToEpisode,
                    onBack = onBack,
                    onPlayEpisode = { episodeId ->
                        onPlayPodcastEpisode(
                            audioIntentFactory,
                            episodeId
                        )
                    },
                    onShare = { onShare(scope, shareIntentProvider, context, it) }
                )
            }

            is MCDPGPodcastDestinationNavigationDestination.Episode -> {
                PodcastDestinationEpisodePage(
                    destination.episodeId,
                    navigateUp = onBack,
                    navigateToSeries = onNavigateToSeries,
                    onPlayEpisode = { episodeId ->
                        onPlayPodcastEpisode(
                            audioIntentFactory,
                            episodeId
                        )
                    },
                    onShare = { onShare(scope, shareIntentProvider, context, it) },
                    openUrl = { url -> openUrl(context, url) }
                )
            }

            else -> Unit
        }
    }
}

/**
 * Only the item at startIndex is used, and its podcastId goes to the single-episode launcher.
 * startIndex must be within episodeGuids, or the lookup throws. For example, startIndex 2 in a
 * list of five plays the third item's podcastId.
 */
private fun onPlayPodcastEpisodes(
    audioIntentFactory: MCDPGAudioLauncher,
    episodeGuids: List<AmaliaAudioQueueItem.Podcast>,
    startIndex: Int
) {
    onPlayPodcastEpisode(audioIntentFactory, episodeGuids[startIndex].podcastId)
}

/**
 * A thin wrapper, so the episode page's openUrl lambda only needs the current context.
 */
private fun openUrl(context: Context, url: String) {
    OpenUrlUtil.openUrl(url, context)
}

private fun onPlayPodcastEpisode(
    audioIntentFactory: MCDPGAudioLauncher,
    episodeId: String
) {
    // Playback always queues the episode's series and uses the podcast destination mode,
    // whichever page triggered it.
    audioIntentFactory.launchSeriesQueuedPodcast(
        mcId = episodeId,
        openFullscreenPlayer = true,
        playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.PodcastAudioDestination
    )
}

private fun onPlayElveNia(
    audioIntentFactory: MCDPGAudioLauncher,
    audioIds: List<AmaliaAudioQueueItem.ElveNiaId>,
    startIndex: Int
) {
    // Article audio queues the whole list, without the fullscreen player; startIndex is
    // forwarded as is.
    audioIntentFactory.launchQueuedElveNiaId(
        queueItems = audioIds,
        startIndex = startIndex,
        openFullscreenPlayer = false,
        playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.ElveNiaBundle,
        isAuthCheckEnabled = true
    )
}

/**
 * Runs in the router's composition scope, so a share that is still pending when the router leaves
 * composition is cancelled. The chooser has no title, and it wraps the intent the provider builds
 * for the given request.
 */
private fun onShare(
    scope: CoroutineScope,
    provider: ShareIntentProvider,
    context: Context,
    shareRequest: ShareRequest
) {
    scope.launch {
        context.startActivity(
            Intent.createChooser(
                provider.getShareIntent(shareRequest),
                null
            )
        )
    }
}
