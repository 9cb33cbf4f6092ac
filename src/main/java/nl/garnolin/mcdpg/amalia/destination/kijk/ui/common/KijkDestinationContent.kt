/*
 * Renders one page as a single lazy grid built from the page's featured and content widget lists,
 * featured first, each widget given a 1-based position that counts across both lists. A fixed
 * widget becomes one grid item, wrapped by itemMaxSpan, and is drawn by a composable picked by its
 * type. A scrolling widget instead adds its own grid items through LazyGridScope extensions. The
 * grid state passed in is also used, when a scroll id is given, by scrollToProduction, and page
 * tracking is started with the page metadata. An empty item closes the grid after the last widget.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.model.KijkWidgetData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.model.mapWidgets
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tracking.KijkDestinationPageTrackingEffect
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkAuthView
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkBanner
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkCarousel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkCountdown
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkDisclaimer
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkHero
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkLinkBar
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkPreviewTeaser
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkProductionDetails
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.kijkGridList
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.kijkLoadableList
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio

/**
 * Callers can pass their own LazyGridState to share scroll position with other code; the default
 * is remembered here. The same onAction, contentPadding and push parameters go to every widget,
 * and widgets use them in different ways.
 */
@Composable
public fun KijkDestinationContent(
    data: AmaliaKijkPageData,
    onAction: (contentAction: KijkContentAction) -> Unit,
    modifier: Modifier = Modifier,
    columnCount: Int = KijkDestinationContentDefaults.columnCount,
    scrollId: String? = null,
    contentPadding: PaddingValues = KijkDestinationContentDefaults.contentPadding(),
    pushSubscriptionParameters: KijkPushSubscriptionParameters? = null,
    lazyGridState: LazyGridState = rememberLazyGridState(),
) {
    val featuredWidgets = data.featured.mapWidgets()
    val contentWidgets = data.content.mapWidgets()

    // The effect is keyed only on scrollId. A new id cancels and restarts the scroll, a change in
    // data alone does not, and a null id launches nothing.
    LaunchedEffect(scrollId) {
        scrollId?.let {
            lazyGridState.scrollToProduction(it, data)
        }
    }

    KijkDestinationPageTrackingEffect(data.metaData)
    KijkDestinationGrid(
        columnCount = columnCount,
        state = lazyGridState,
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        // The counter is raised before each use, so the first featured widget gets position 1, not
        // 0.
        var positionInPage = 0
        featuredWidgets.forEach { widget ->
            ++positionInPage
            widgetItem(
                columnCount = columnCount,
                positionInPage = positionInPage,
                widget = widget,
                contentPadding = contentPadding,
                pushSubscriptionParameters = pushSubscriptionParameters,
                onAction = onAction,
            )
        }
        // Content positions continue after the featured ones. With 2 featured widgets, content
        // index 0 gets 2 + 0 + 1 = 3 and index 1 gets 4, so no position repeats across the two
        // lists.
        contentWidgets.forEachIndexed { index, widget ->
            widgetItem(
                columnCount = columnCount,
                positionInPage = featuredWidgets.size + index + 1,
                widget = widget,
                contentPadding = contentPadding,
                pushSubscriptionParameters = pushSubscriptionParameters,
                onAction = onAction,
            )
        }
        // Adds one more grid item with no content after all the widgets.
        item {
            // Trailing item after the last widget
        }
    }
}

/**
 * Unlike fixed widgets, each branch here calls a LazyGridScope extension that emits grid items
 * itself, so one scroll widget can add many items. Only the loadable list gets columnCount and the
 * widget's itemsProvider; neither branch gets contentPadding or push parameters.
 */
private fun LazyGridScope.scrollingItem(
    columnCount: Int,
    positionInPage: Int,
    widget: KijkWidgetData.ScrollWidget,
    onAction: (contentAction: KijkContentAction) -> Unit,
) {
    when (widget) {
        is KijkWidgetData.ScrollWidget.GridListWidget -> {
            kijkGridList(
                positionInPage = positionInPage,
                data = widget.data,
                onAction = onAction,
            )
        }

        is KijkWidgetData.ScrollWidget.LoadableListWidget -> {
            kijkLoadableList(
                columnCount = columnCount,
                positionInPage = positionInPage,
                data = widget.data,
                itemsProvider = widget.itemsProvider,
                onAction = onAction,
            )
        }
    }
}

/**
 * Runs inside a single grid item. Hero, carousel and preview get the grid's contentPadding as
 * parentPadding. Link bar and banner clicks are turned into SingleItemClick actions carrying this
 * widget's position.
 */
@Composable
private fun FixedItem(
    positionInPage: Int,
    widget: KijkWidgetData.FixedWidget,
    contentPadding: PaddingValues,
    pushSubscriptionParameters: KijkPushSubscriptionParameters?,
    onAction: (contentAction: KijkContentAction) -> Unit,
) {
    when (widget) {
        is KijkWidgetData.FixedWidget.HeroWidget -> {
            KijkHero(
                data = widget.data,
                parentPadding = contentPadding,
                onAction = onAction,
            )
        }

        is KijkWidgetData.FixedWidget.CarouselWidget -> {
            KijkCarousel(
                positionInPage = positionInPage,
                data = widget.data,
                parentPadding = contentPadding,
                onAction = onAction,
            )
        }

        is KijkWidgetData.FixedWidget.LinkBarWidget -> {
            // The clicked value is wrapped with positionInPage before it reaches onAction, so the
            // handler knows which widget on the page was tapped.
            KijkLinkBar(
                data = widget.data,
                onClick = {
                    onAction(KijkContentAction.WidgetClick.SingleItemClick(positionInPage, it))
                },
                pushSubscriptionParameters = pushSubscriptionParameters,
            )
        }

        is KijkWidgetData.FixedWidget.KijkPreviewWidget -> {
            // The teaser fills the width and takes its height from a 16:9 ratio. For example, a
            // 360dp wide item becomes 360 / (16/9) = 202.5dp high.
            KijkPreviewTeaser(
                teaserData = widget.data,
                parentPadding = contentPadding,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(
                            ratio = AmaliaAspectRatio.RATIO_16_9.getRatio(),
                        ),
            )
        }

        is KijkWidgetData.FixedWidget.KijkPlayerWidget -> {
            // Do nothing
        }

        is KijkWidgetData.FixedWidget.CountdownWidget -> {
            KijkCountdown(data = widget.data)
        }

        is KijkWidgetData.FixedWidget.AuthViewWidget -> {
            // Only this widget gets extra vertical padding, 8dp above and below.
            KijkAuthView(
                data = widget.data,
                modifier = Modifier.padding(vertical = 8.dp),
            )
        }

        is KijkWidgetData.FixedWidget.KijkProductionDetailsWidget -> {
            // Besides the click handler, production details also receive the push parameters, as
            // the link bar does.
            KijkProductionDetails(
                positionInPage = positionInPage,
                data = widget.data,
                onAction = onAction,
                pushSubscriptionParameters = pushSubscriptionParameters,
            )
        }

        is KijkWidgetData.FixedWidget.BannerWidget -> {
            KijkBanner(
                data = widget.data,
                onClick = {
                    onAction(KijkContentAction.WidgetClick.SingleItemClick(positionInPage, it))
                },
            )
        }

        is KijkWidgetData.FixedWidget.DisclaimerWidget -> {
            KijkDisclaimer(data = widget.data)
        }
    }
}

/**
 * Chooses between one full item and self-emitted items based on the widget's top-level kind. Only
 * the fixed path needs contentPadding and the push parameters; the scrolling path needs
 * columnCount instead.
 */
private fun LazyGridScope.widgetItem(
    columnCount: Int,
    positionInPage: Int,
    widget: KijkWidgetData,
    contentPadding: PaddingValues,
    pushSubscriptionParameters: KijkPushSubscriptionParameters?,
    onAction: (contentAction: KijkContentAction) -> Unit,
) {
    when (widget) {
        is KijkWidgetData.FixedWidget -> {
            // The fixed widget is wrapped so it takes exactly one item of the grid, with its span
            // set by itemMaxSpan.
            itemMaxSpan {
                FixedItem(
                    positionInPage = positionInPage,
                    widget = widget,
                    contentPadding = contentPadding,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                    onAction = onAction,
                )
            }
        }

        is KijkWidgetData.ScrollWidget -> {
            // No item wrapper is used here, because the scrolling helpers add their items straight
            // into this grid scope.
            scrollingItem(
                columnCount = columnCount,
                positionInPage = positionInPage,
                widget = widget,
                onAction = onAction,
            )
        }
    }
}
