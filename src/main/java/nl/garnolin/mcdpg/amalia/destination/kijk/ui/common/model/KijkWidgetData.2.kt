package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.model

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkAuthViewData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBannerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCarouselData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeroData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLinkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLoadableListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPreviewTeaserData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkProductionDetailsData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWidgetComponent

/**
 * This sealed interface represents different types of widgets and wraps the data that
 * is passed in
 */
internal sealed interface KijkWidgetData {

    /**
     * Widgets whose data is a scrollable list; each variant also implements KijkWidgetData, so the
     * nested interface groups them without being a KijkWidgetData itself.
     */
    sealed interface ScrollWidget {
        val data: AmaliaKijkWidgetComponent

        data class GridListWidget(
            override val data: AmaliaKijkGridListData
        ) : KijkWidgetData, ScrollWidget

        /**
         * Carries the ItemsProvider alongside the data, so the provider is built once in
         * mapWidgets during composition rather than by each consumer.
         */
        data class LoadableListWidget(
            override val data: AmaliaKijkLoadableListData,
            val itemsProvider: ItemsProvider<AmaliaKijkSquareData>
        ) : KijkWidgetData, ScrollWidget
    }

    /**
     * Widgets whose content is fully held in their data, with no paging provider attached.
     */
    sealed interface FixedWidget {
        val data: AmaliaKijkWidgetComponent

        data class AuthViewWidget(
            override val data: AmaliaKijkAuthViewData
        ) : KijkWidgetData, FixedWidget

        data class BannerWidget(
            override val data: AmaliaKijkBannerData
        ) : KijkWidgetData, FixedWidget

        data class CarouselWidget(
            override val data: AmaliaKijkCarouselData
        ) : KijkWidgetData, FixedWidget

        data class CountdownWidget(
            override val data: AmaliaKijkCountdownData
        ) : KijkWidgetData, FixedWidget

        data class KijkPlayerWidget(
            override val data: AmaliaKijkPlayerData
        ) : KijkWidgetData, FixedWidget

        data class KijkPreviewWidget(
            override val data: AmaliaKijkPreviewTeaserData
        ) : KijkWidgetData, FixedWidget

        data class DisclaimerWidget(
            override val data: AmaliaKijkDisclaimerData
        ) : KijkWidgetData, FixedWidget

        data class HeroWidget(
            override val data: AmaliaKijkHeroData
        ) : KijkWidgetData, FixedWidget

        data class LinkBarWidget(
            override val data: AmaliaKijkLinkBarData
        ) : KijkWidgetData, FixedWidget

        data class KijkProductionDetailsWidget(
            override val data: AmaliaKijkProductionDetailsData
        ) : KijkWidgetData, FixedWidget
    }
}

/**
 * Composable because the loadable-list branch collects a flow, which needs a composition; calling
 * this outside one is not possible. Output order and size match the input list, and an empty list
 * gives an empty list.
 */
@Composable
internal fun List<AmaliaKijkWidgetComponent>.mapWidgets(): List<KijkWidgetData> = map {
    // The when has no else branch, so a new AmaliaKijkWidgetComponent subtype fails compilation
    // here until it is mapped, provided that type is sealed.
    when (it) {
        is AmaliaKijkAuthViewData -> KijkWidgetData.FixedWidget.AuthViewWidget(it)
        is AmaliaKijkBannerData -> KijkWidgetData.FixedWidget.BannerWidget(it)
        is AmaliaKijkCarouselData -> KijkWidgetData.FixedWidget.CarouselWidget(it)
        is AmaliaKijkCountdownData -> KijkWidgetData.FixedWidget.CountdownWidget(it)
        is AmaliaKijkPreviewTeaserData -> KijkWidgetData.FixedWidget.KijkPreviewWidget(it)
        is AmaliaKijkDisclaimerData -> KijkWidgetData.FixedWidget.DisclaimerWidget(it)
        is AmaliaKijkGridListData -> KijkWidgetData.ScrollWidget.GridListWidget(it)
        is AmaliaKijkHeroData -> KijkWidgetData.FixedWidget.HeroWidget(it)
        is AmaliaKijkLinkBarData -> KijkWidgetData.FixedWidget.LinkBarWidget(it)
        is AmaliaKijkPlayerData -> KijkWidgetData.FixedWidget.KijkPlayerWidget(it)
        is AmaliaKijkProductionDetailsData -> KijkWidgetData.FixedWidget.KijkProductionDetailsWidget(it)
        is AmaliaKijkLoadableListData -> KijkWidgetData.ScrollWidget.LoadableListWidget(
            data = it,
            itemsProvider = it.itemFlow.collectAsItemsProvider()
        )
    }
}
