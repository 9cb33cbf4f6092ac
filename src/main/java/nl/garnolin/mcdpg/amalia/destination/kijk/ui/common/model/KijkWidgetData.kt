package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.model

import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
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

/**
 * The base class for widget UI element.
 */
sealed interface KijkWidgetData {
    /**
     * The data class for widget UI element that can not be scrolled.
     */
    sealed interface FixedWidget : KijkWidgetData {
        /**
         * The data class for a widget holding [AmaliaKijkAuthViewData]
         */
        data class AuthViewWidget(
            val data: AmaliaKijkAuthViewData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkBannerData]
         */
        data class BannerWidget(
            val data: AmaliaKijkBannerData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkCarouselData]
         */
        data class CarouselWidget(
            val data: AmaliaKijkCarouselData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkCountdownData]
         */
        data class CountdownWidget(
            val data: AmaliaKijkCountdownData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkDisclaimerData]
         */
        data class DisclaimerWidget(
            val data: AmaliaKijkDisclaimerData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkHeroData]
         */
        data class HeroWidget(
            val data: AmaliaKijkHeroData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkPlayerData]
         */
        data class KijkPlayerWidget(
            val data: AmaliaKijkPlayerData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkPreviewTeaserData]
         */
        data class KijkPreviewWidget(
            val data: AmaliaKijkPreviewTeaserData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkProductionDetailsData]
         */
        data class KijkProductionDetailsWidget(
            val data: AmaliaKijkProductionDetailsData
        ) : FixedWidget

        /**
         * The data class for a widget holding [AmaliaKijkLinkBarData]
         */
        data class LinkBarWidget(
            val data: AmaliaKijkLinkBarData
        ) : FixedWidget
    }

    /**
     * The data class for widget UI element that can be scrolled.
     */
    sealed interface ScrollWidget : KijkWidgetData {
        /**
         * The data class for a widget holding [AmaliaKijkGridListData]
         */
        data class GridListWidget(
            val data: AmaliaKijkGridListData
        ) : ScrollWidget

        /**
         * The data class for a widget holding [AmaliaKijkLoadableListData] and the provider of its tiles
         */
        data class LoadableListWidget(
            val data: AmaliaKijkLoadableListData,
            val itemsProvider: ItemsProvider<AmaliaKijkTileComponent>
        ) : ScrollWidget
    }
}
