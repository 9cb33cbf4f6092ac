/*
 * Supplies five integer values, 200 through 400, as preview parameters for the episode controls.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

class PreviewProviderPodcastEpisodeControls : CollectionPreviewParameterProvider<Int>(listOf(200, 250, 280, 300, 400))
