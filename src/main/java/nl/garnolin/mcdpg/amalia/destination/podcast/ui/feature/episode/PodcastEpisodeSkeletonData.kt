/*
 * Supplies a fixed placeholder hero for the episode page, which the toolbar preview uses. Only the
 * title has sample text; the other text fields are empty and contentCount is null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData

internal object PodcastEpisodeSkeletonData {
    val hero = AmaliaPodcastHeroData(
        imageUrl = "",
        contentId = "",
        descriptionHtml = "",
        title = AmaliaLoremIpsum.medium,
        description = "",
        callToActionText = "",
        contentCount = null
    )
}
