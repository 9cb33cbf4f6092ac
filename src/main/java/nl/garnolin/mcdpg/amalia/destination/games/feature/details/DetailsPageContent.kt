/*
 * Renders the game details screen as a full-size column on the theme background, with a toolbar
 * above the details body. The body's content depends on the view state: Ready passes its own info,
 * variants and push state through. Loading fills the same layout with fixed skeleton data and
 * no-op callbacks, drawn as a skeleton. The two previews cover each case for every configuration
 * their providers supply.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun DetailsPageContent(
    viewState: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onBack: () -> Unit,
    onPublicationClick: (String) -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    // Colors and dimensions are read from the theme in the composition, so this composable must
    // run under a provider of LocalThemeData.
    val themeData = LocalThemeData.current
    // Only the width fraction of the detail page theme is read here, to size the body below.
    val detailPage = themeData.detailPage
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(themeData.material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The nullable feedback callback is passed through unchanged, so the toolbar decides what
        // to show when it is null.
        CommonDetailsToolbar(
            toolbarThemeData = themeData.toolbar,
            onBack = onBack,
            onFeedbackClick = onFeedbackClick
        )

        // The body takes only a fraction of the screen width; with a fraction of 0.5 it fills half
        // the width. Because the column aligns children to Start, it then sits against the leading
        // edge.
        Details(
            viewState = viewState,
            onSubscribePush = onSubscribePush,
            onUnsubscribePush = onUnsubscribePush,
            onPublicationClick = onPublicationClick,
            modifier = Modifier
                .fillMaxWidth(fraction = detailPage.dimensions.widthFraction)
        )
    }
}

@Composable
private fun Details(
    viewState: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both branches call the same composable, so Ready and Loading share one layout and differ
    // only in the data passed and the skeleton flag.
    when (viewState) {
        is DetailsViewState.Details.Ready -> {
            DetailsPageContentDetails(
                info = viewState.info,
                selectedVariantIndex = viewState.selectedVariantIndex,
                variantItems = viewState.variantItems,
                pushState = viewState.pushState,
                onSubscribePush = onSubscribePush,
                onUnsubscribePush = onUnsubscribePush,
                onPublicationClick = onPublicationClick,
                modifier = modifier,
                showAsSkeleton = false
            )
        }

        // Loading is matched by equality rather than a type check, so it is a single value with no
        // data of its own. Loading therefore draws the fixed skeleton content with push Disabled,
        // and its callbacks do nothing, so taps have no effect until the state becomes Ready.
        DetailsViewState.Details.Loading -> {
            DetailsPageContentDetails(
                info = DetailsSkeletonData.details.info,
                selectedVariantIndex = DetailsSkeletonData.details.variants.selectedVariantIndex,
                variantItems = DetailsSkeletonData.details.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = {},
                modifier = modifier,
                showAsSkeleton = true
            )
        }
    }
}

/**
 * Builds a Ready state from the skeleton placeholder data, with the first variant selected at
 * index 0. It matches the Loading preview except that the content is drawn normally instead of as
 * a skeleton.
 */
@Preview
@Composable
internal fun PreviewDetailsPageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class) config: ScreenConfigPreviewProvider.Config
) {
    PreviewRoot(isDarkTheme = config.isDarkTheme) {
        DetailsPageContent(
            viewState = DetailsViewState.Details.Ready(
                info = DetailsSkeletonData.details.info,
                selectedVariantIndex = 0,
                variantItems = DetailsSkeletonData.details.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
            ),
            onSubscribePush = {},
            onUnsubscribePush = {},
            onBack = {},
            onPublicationClick = {},
            onFeedbackClick = {}
        )
    }
}

/**
 * Shows the Loading state, which renders the skeleton form of the details, once for each boolean
 * theme value from the provider.
 */
@Preview()
@Composable
fun PreviewDetailsPageContentSkeleton(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        DetailsPageContent(
            viewState = DetailsViewState.Details.Loading,
            onSubscribePush = {},
            onUnsubscribePush = {},
            onBack = {},
            onPublicationClick = {},
            onFeedbackClick = {}
        )
    }
}
