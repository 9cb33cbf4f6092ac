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
     * Spacing item for a lazy list; it has no state, so one shared instance can be reused across
     * recompositions.
     */
    @JvmField
    var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing())
    }

    /**
     * Full mock detail with push unsubscribed. All callbacks are no-ops, so taps in this preview
     * change nothing.
     */
    @JvmField
    var lambda_2: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            detail = data.detail.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variants = data.detail.variants.items,
            pushState = PushState.Unsubscribed,
            variantItems = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }

    /**
     * Mixes sources: the minimal detail's info and variants with the full detail's selected index.
     * The index must stay within the minimal variant list.
     */
    @JvmField
    var lambda_3: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            detail = data.detailMinimal.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variants = data.detailMinimal.variants.items,
            pushState = PushState.Subscribed,
            variantItems = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }

    /**
     * Same data as the unsubscribed preview, so only the loading push state differs between the
     * two.
     */
    @JvmField
    var lambda_4: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            detail = data.detail.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variants = data.detail.variants.items,
            pushState = PushState.Loading,
            variantItems = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }

    /**
     * Disabled push state over the full mock detail, for comparing against the other push states.
     */
    @JvmField
    var lambda_5: @Composable () -> Unit = {
        val data = GamesDestinationMockData
        DetailsPageContentDetails(
            detail = data.detail.info,
            selectedVariantIndex = data.detail.variants.selectedVariantIndex,
            variants = data.detail.variants.items,
            pushState = PushState.Disabled,
            variantItems = {},
            onSubscribePush = {},
            onUnsubscribePush = {},
        )
    }
}
