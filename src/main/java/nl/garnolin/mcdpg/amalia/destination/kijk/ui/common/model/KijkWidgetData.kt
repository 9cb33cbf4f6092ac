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
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWidgetComponent

/**
 * The base class for widget UI element.
 */
internal sealed interface KijkWidgetData {
    /**
     * The data class for widget UI element that can not be scrolled.
     */
    sealed interface FixedWidget : KijkWidgetData {
        val data: AmaliaKijkWidgetComponent

        /**
         * The data class for a widget holding [AmaliaKijkAuthViewData]
         */
        data class AuthViewWidget(
            override val data: AmaliaKijkAuthViewData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkBannerData]
         */
        data class BannerWidget(
            override val data: AmaliaKijkBannerData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkCarouselData]
         */
        data class CarouselWidget(
            override val data: AmaliaKijkCarouselData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkCountdownData]
         */
        data class CountdownWidget(
            override val data: AmaliaKijkCountdownData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkDisclaimerData]
         */
        data class DisclaimerWidget(
            override val data: AmaliaKijkDisclaimerData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkHeroData]
         */
        data class HeroWidget(
            override val data: AmaliaKijkHeroData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkPlayerData]
         */
        data class KijkPlayerWidget(
            override val data: AmaliaKijkPlayerData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkPreviewTeaserData]
         */
        data class KijkPreviewWidget(
            override val data: AmaliaKijkPreviewTeaserData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkProductionDetailsData]
         */
        data class KijkProductionDetailsWidget(
            override val data: AmaliaKijkProductionDetailsData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkLinkBarData]
         */
        data class LinkBarWidget(
            override val data: AmaliaKijkLinkBarData
        ) : FixedWidget
    }

    /**
     * The data class for widget UI element that can be scrolled.
     */
    sealed interface ScrollWidget : KijkWidgetData {
        val data: AmaliaKijkWidgetComponent

        /**
         * The data class for a widget holding [AmaliaKijkGridListData]
         */
        data class GridListWidget(
            override val data: AmaliaKijkGridListData
        ) : ScrollWidget

        /**
         * The data class for a widget holding [AmaliaKijkLoadableListData] and the provider of its tiles
         */
        data class LoadableListWidget(
            override val data: AmaliaKijkLoadableListData,
            val itemsProvider: ItemsProvider<AmaliaKijkTileComponent>
        ) : ScrollWidget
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
