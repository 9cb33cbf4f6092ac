/*
 * Holds reusable composable lambdas for the details content: one spacing item for lazy lists and
 * four renderings of DetailsPageContentDetails built from GamesDestinationMockData. Each rendering
 * passes empty callbacks, so publication clicks and push subscribe or unsubscribe actions do
 * nothing. The renderings differ mainly in which PushState they show. The lambdas are stored as
 * fields of one object, so callers share the same instances instead of creating new ones on each
 * use.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details.Ready.PushState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

// Shared composable lambdas for DetailsPageContentDetails: a spacing item and previews for each push state.
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$DetailsPageContentDetailsKt` {
    /**
     * The receiver is LazyItemScope, so this lambda can only run as a lazy list item, where it
     * emits one empty Spacer sized by amaliaPlatformSpacing.
     */
    @JvmField
    var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing())
    }

    /**
     * Shows the full mock detail with PushState.Unsubscribed.
     */
    @JvmField
    var lambda_2: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            info = data.detail.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variantItems = data.detail.variants.items,
            pushState = PushState.Unsubscribed,
            onPublicationClick = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }

    /**
     * Uses the minimal mock info and variant items with PushState.Subscribed, covering sparse
     * content.
     */
    @JvmField
    var lambda_3: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            info = data.detailMinimal.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variantItems = data.detailMinimal.variants.items,
            pushState = PushState.Subscribed,
            onPublicationClick = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }

    /**
     * Shows the full mock detail with the Loading push state.
     */
    @JvmField
    var lambda_4: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            info = data.detail.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variantItems = data.detail.variants.items,
            pushState = PushState.Loading,
            onPublicationClick = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }

    /**
     * Shows the full mock detail with the Disabled push state.
     */
    @JvmField
    var lambda_5: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            info = data.detail.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variantItems = data.detail.variants.items,
            pushState = PushState.Disabled,
            onPublicationClick = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }
}
