/*
 * Sample data for the episode page: a hero with filler text and a Content state that has no share
 * request and is already bookmarked, useful for previews.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData

internal object PodcastEpisodeMockData {
    const val hero1Title = "Very cool podcast"
    const val heroCallToActionText = "Naar de podcast"
    val hero1Desc = AmaliaLoremIpsum.long
    val heroData = AmaliaPodcastHeroData(
        contentId = "",
        title = hero1Title,
        description = hero1Desc,
        descriptionHtml = hero1Desc,
        imageUrl = "",
        callToActionText = heroCallToActionText,
        contentCount = null,
    )
    val episodePageState = PodcastEpisodePageState.Content(
        hero = heroData,
        shareRequest = null,
        isBookmarked = true,
    )
}
