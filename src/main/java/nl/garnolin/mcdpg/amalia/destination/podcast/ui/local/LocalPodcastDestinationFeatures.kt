/*
 * Makes the podcast UI feature set from the Koin-provided module available to composables below
 * PodcastDestinationFeatureProvider. Readers outside that provider get an empty set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Static local: if the provided value changes, the whole subtree under the provider recomposes
 * rather than only the readers.
 */
val LocalPodcastDestinationFeatures = staticCompositionLocalOf<Set<MCDPGDestinationPodcastUiFeature>> { setOf() }

@Composable
fun PodcastDestinationFeatureProvider(
    content: @Composable () -> Unit,
) {
    // The module is looked up from Koin each time this composable runs, and featureProvider() is
    // called again as well.
    val uiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<AmaliaDestinationPodcastUiModule>()
    CompositionLocalProvider(
        LocalPodcastDestinationFeatures provides uiModule.featureProvider(),
        content = { content() },
    )
}
