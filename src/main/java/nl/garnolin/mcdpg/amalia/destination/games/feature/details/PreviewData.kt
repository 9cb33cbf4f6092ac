/*
 * Supplies preview data drawn from the mock games detail. It offers a slice of the mock's
 * publications, or a Ready detail state in which every variant can be given one chosen publication
 * list and the push state can be set.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Ready detail states for the detail previews, built from the mock detail.
 */
internal object PreviewData {
    /**
     * Publications are taken in variant order. A count above the total returns all of them, zero
     * returns none, and a negative count makes take throw.
     */
    fun createPublications(count: Int): List<GamePublicationItem> =
        GamesDestinationMockData.detail.variants.items.flatMap { it.publications }.take(count)

    fun createReadyDetailsViewState(
        publications: List<GamePublicationItem>? = null,
        pushState: DetailsViewState.Details.Ready.PushState = DetailsViewState.Details.Ready.PushState.Unsubscribed,
    ): DetailsViewState.Details.Ready {
        val detail = GamesDestinationMockData.detail
        val variants = detail.variants.items
        // A null list keeps each variant's own publications. Any other list, even an empty one,
        // replaces the publications of every variant.
        return DetailsViewState.Details.Ready(
            info = detail.info,
            variantItems = if (publications == null) variants else variants.map { it.copy(publications = publications) },
            selectedVariantIndex = detail.variants.selectedVariantIndex,
            pushState = pushState,
        )
    }
}
