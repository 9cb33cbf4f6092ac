/*
 * Fixed sample content for the podcast detail page: a share target, a hero section, five episodes
 * and a compact podcast summary. The episodes are built through the shared common mock factory,
 * then wrapped as Episode sections after the hero to form detailPageItems, the list a page renders
 * from top to bottom. Properties initialise in declaration order, so any value that reads another
 * must stay below it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationCommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo

internal object PodcastDestinationDetailMockData {
    // region Mock data

    private val detailHighlightId = "Kroongetuigen"
    /**
     * Title and link for the share action; the detail page preview passes this as
     * DetailPageContent's shareInfo.
     */
    val shareInfo =
        AmaliaPodcastDestinationDetailPageSection.ShareInfo(
            "De Kroongetuigen",
            "https://www.media.example"
        )
    /**
     * Hero section that opens detailPageItems, with contentCount left null. Its title, description
     * and imageUrl are copied into podcastInfo further down, so an edit here changes both.
     */
    val detailHighlight =
        AmaliaPodcastDestinationDetailPageSection.Hero(
            seriesId = "seriesId",
            title = "De Kroongetuigen",
            trailerEpisodeId = "trailerEpisodeId",
            description = "De Kroongetuigen is een documentairereeks over waargebeurde verhalen. Iedere aflevering belicht een spraakmakend misdaaddossier uit de moderne Vlaamse geschiedenis op basis van getuigenverklaringen van de toenmalige speurders en betrokkenen.",
            imageUrl = MockDataUtil.getMockImageUrl(detailHighlightId),
            callToActionText = "Luisteren",
            contentCount = null
        )

    /**
     * Five episodes with ids 1 to 5. The first has a much longer, multi-sentence description,
     * while the other four share one title and one shorter text, so layouts can be checked against
     * long copy.
     */
    private val detailEpisodes =
        listOf(
            createMockDetailEpisode(
                id = 1,
                title = "Tranen van Geluk",
                description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee. Also, this description is really long." +
                    " Do you like it? " +
                    "I wrote this long text myself, so I could test text overflow. " +
                    "Now my fingers are sore from typing such a long text."
            ),
            createMockDetailEpisode(
                id = 2,
                title = "Slikken, roken en snuiven",
                description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
            ),
            createMockDetailEpisode(
                id = 3,
                title = "Slikken, roken en snuiven",
                description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
            ),
            createMockDetailEpisode(
                id = 4,
                title = "Slikken, roken en snuiven",
                description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
            ),
            createMockDetailEpisode(
                id = 5,
                title = "Slikken, roken en snuiven",
                description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
            )
        )

    /**
     * Forwards to PodcastDestinationCommonMockData.createMockDetailEpisode. Because it is a
     * function rather than a property, detailEpisodes can call it during initialisation even
     * though it is declared later.
     */
    private fun createMockDetailEpisode(
        id: Int,
        title: String,
        description: String
    ): AmaliaPodcastDestinationEpisode = PodcastDestinationCommonMockData.createMockDetailEpisode(id, title, description)
    // endregion

    val podcastInfo =
        PodcastInfo(
            seriesId = "aa",
            title = detailHighlight.title,
            description = detailHighlight.description,
            imageUrl = detailHighlight.imageUrl
        )
    /**
     * Puts the hero first, then one Episode section per entry of detailEpisodes, giving six items
     * in that order. It reads both earlier properties, so moving it above them would make it read
     * them before they are set when the object initialises.
     */
    val detailPageItems =
        listOf(
            detailHighlight
        ) + detailEpisodes.map { AmaliaPodcastDestinationDetailPageSection.Episode(it) }
}
