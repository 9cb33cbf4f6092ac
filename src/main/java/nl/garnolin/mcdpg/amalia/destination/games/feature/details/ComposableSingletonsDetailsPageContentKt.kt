/*
 * Provides two ready-made renderings of the whole DetailsPageContent screen, one with a Ready view
 * state built from mock data and one with the Loading state, each passing empty callbacks for
 * back, feedback, publication and push actions.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details.Ready.PushState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

// Preview content for DetailsPageContent in the ready and loading states.
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$DetailsPageContentKt` {
    /**
     * Builds Ready directly instead of reading a prepared state, pinning selectedVariantIndex to
     * 0, the first variant, and showing the unsubscribed push state.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit =
        {
            val data = GamesDestinationMockData
            DetailsPageContent(
                viewState =
                    DetailsViewState.Details.Ready(
                        info = data.detail.info,
                        variantItems = data.detail.variants.items,
                        selectedVariantIndex = 0,
                        pushState = PushState.Unsubscribed,
                    ),
                onUnsubscribePush = {},
                onFeedbackClick = {},
                onPublicationClick = {},
                onSubscribePush = {},
                onBack = {},
            )
        }

    /**
     * Loading carries no data, so no mock data is read here.
     */
    @JvmField
    var lambda_2: @Composable () -> Unit =
        {
            DetailsPageContent(
                viewState = DetailsViewState.Details.Loading,
                onUnsubscribePush = {},
                onFeedbackClick = {},
                onPublicationClick = {},
                onSubscribePush = {},
                onBack = {},
            )
        }
}
