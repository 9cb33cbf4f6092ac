/*
 * Turns Kijk destination UI actions and page events into analytics events and passes each one to
 * the injected dispatcher. onAction is the entry point for clicks. It routes by action kind, then
 * by item kind, through the private resolve and track helpers, which use the isProductionPage flag
 * to choose between the overview page factory and the production page factory. onPageView,
 * onPushSubscriptionChange and onShareClick each build one event directly. Every event goes
 * through toTrackingEvent before dispatch, and the class holds no state besides the dispatcher, so
 * its methods can be called in any order.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationCallToActionType
import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationInteractionFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationOverviewPageFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationPageTrackingFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationPageType
import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationProductionPageFactory
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMetaData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher

/**
 * Each public call dispatches at most one event, and some combinations of action and item dispatch
 * none.
 */
internal class KijkDestinationTrackingReducer(private val dispatcher: AmaliaTrackingDispatcher) {
    /**
     * The event's name is the link title, and its type is always BUTTON.
     */
    private fun resolveCallToAction(action: KijkContentAction.CallToActionClick) {
        VideoDestinationInteractionFactory
            .createCallToActionClickEvent(
                callToActionName = action.link.title,
                callToActionType = VideoDestinationCallToActionType.BUTTON,
            ).toTrackingEvent()
            .also(dispatcher::dispatch)
    }

    /**
     * Carousel clicks on show posters and video tiles get carousel-specific events. Any other item
     * kind falls through to resolveItemClick, so a banner or link bar inside a carousel sends the
     * same event as one outside a carousel.
     */
    private fun resolveCarouselItemClick(
        action: KijkContentAction.ItemClick,
        positionInPage: Int,
        positionInList: Int,
        isProductionPage: Boolean,
    ) {
        when (action) {
            is KijkContentAction.ItemClick.ShowPosterClick ->
                VideoDestinationOverviewPageFactory
                    .createTeaserClickShowInCarouselEvent(
                        contentId = action.contentId,
                        positionItemInList = positionInList,
                        positionListInPage = positionInPage,
                        slug = TILE_SLUG,
                    ).toTrackingEvent()
                    .also(dispatcher::dispatch)

            is KijkContentAction.ItemClick.VideoBarClick,
            is KijkContentAction.ItemClick.VideoLiveTileClick,
            is KijkContentAction.ItemClick.VideoSquareClick,
                -> trackProductionInCarousel(
                action.contentId,
                positionInPage,
                positionInList,
                isProductionPage,
            )

            else ->
                resolveItemClick(
                    action,
                    positionInPage,
                    positionInList,
                    isProductionPage,
                )
        }
    }

    /**
     * Handles clicks from list widgets and single-item widgets, plus carousel items that
     * resolveCarouselItemClick passes on; item kinds not matched here reach else and send nothing.
     */
    private fun resolveItemClick(
        action: KijkContentAction.ItemClick,
        positionInPage: Int,
        positionInList: Int,
        isProductionPage: Boolean,
    ) {
        // positionInPage is the list's position on the page and positionInList is the item's
        // position within that list; the factories receive them as positionListInPage and
        // positionItemInList.
        when (action) {
            is KijkContentAction.ItemClick.BannerClick ->
                VideoDestinationOverviewPageFactory.createTeaserClickBannerEvent(
                    contentId = action.contentId,
                    positionItemInList = positionInList,
                    positionListInPage = positionInPage,
                ).toTrackingEvent()
                .also(dispatcher::dispatch)

            is KijkContentAction.ItemClick.KijkLinkBarClick ->
                trackLinkClick(
                    action.contentId,
                    positionInPage,
                    positionInList,
                    isProductionPage,
                )

            is KijkContentAction.ItemClick.ShowPosterClick ->
                VideoDestinationOverviewPageFactory
                    .createTeaserClickShowEvent(
                        contentId = action.contentId,
                        positionItemInList = positionInList,
                        positionListInPage = positionInPage,
                        slug = TILE_SLUG,
                    ).toTrackingEvent()
                    .also(dispatcher::dispatch)

            is KijkContentAction.ItemClick.VideoBarClick,
            is KijkContentAction.ItemClick.VideoLiveTileClick,
            is KijkContentAction.ItemClick.VideoSquareClick,
                -> trackProduction(
                action.contentId,
                positionInPage,
                positionInList,
                isProductionPage,
            )

            else -> Unit
        }
    }

    private fun trackLinkClick(
        contentId: String,
        positionInPage: Int,
        positionInList: Int,
        inProductionPage: Boolean,
    ) {
        // A link bar click is tracked only on a production page, because the only event used for
        // it comes from the production page factory; on an overview page the click is dropped.
        if (inProductionPage.not()) return

        VideoDestinationProductionPageFactory
            .createTeaserClickLinkbarEvent(
                contentId = contentId,
                positionItemInList = positionInList,
                positionListInPage = positionInPage,
                slug = LINK_BAR_SLUG,
            ).toTrackingEvent()
            .also(dispatcher::dispatch)
    }

    /**
     * Selects the factory from the page kind, then dispatches whichever event the when expression
     * returns, so both branches share a single dispatch.
     */
    private fun trackProduction(
        contentId: String,
        positionInPage: Int,
        positionInList: Int,
        inProductionPage: Boolean,
    ) {
        when {
            // For example, a VideoBarClick in a list at positionInPage 1 and positionInList 3 on
            // an overview page produces the overview factory's event with positionItemInList 3,
            // positionListInPage 1 and slug tile.
            inProductionPage ->
                VideoDestinationProductionPageFactory
                    .createTeaserClickVideoProductionEvent(
                        contentId = contentId,
                        positionItemInList = positionInList,
                        positionListInPage = positionInPage,
                        slug = TILE_SLUG,
                    )

            else ->
                VideoDestinationOverviewPageFactory
                    .createTeaserClickVideoProductionEvent(
                        contentId = contentId,
                        positionItemInList = positionInList,
                        positionListInPage = positionInPage,
                        slug = TILE_SLUG,
                    )
        }.also { dispatcher.dispatch(it.toTrackingEvent()) }
    }

    /**
     * Has the same shape as trackProduction, but uses the in-carousel variants of the two
     * factories' events.
     */
    private fun trackProductionInCarousel(
        contentId: String,
        positionInPage: Int,
        positionInList: Int,
        inProductionPage: Boolean,
    ) {
        when {
            // For example, a VideoSquareClick in a carousel at positionInPage 2 and positionInList
            // 5 on a production page produces the production factory's in-carousel event with
            // positionItemInList 5, positionListInPage 2 and slug tile.
            inProductionPage ->
                VideoDestinationProductionPageFactory
                    .createTeaserClickVideoProductionInCarouselEvent(
                        contentId = contentId,
                        positionItemInList = positionInList,
                        positionListInPage = positionInPage,
                        slug = TILE_SLUG,
                    )

            else ->
                VideoDestinationOverviewPageFactory
                    .createTeaserClickVideoProductionInCarouselEvent(
                        contentId = contentId,
                        positionItemInList = positionInList,
                        positionListInPage = positionInPage,
                        slug = TILE_SLUG,
                    )
        }.also { dispatcher.dispatch(it.toTrackingEvent()) }
    }

    /**
     * isProductionPage defaults to false, so a caller on a production page that leaves it out has
     * its video clicks recorded as overview events and its link bar clicks dropped.
     */
    fun onAction(
        action: KijkContentAction,
        isProductionPage: Boolean = false,
    ) {
        // List clicks and single-item clicks take the plain path, while carousel clicks go through
        // the carousel resolver first; positions are read from the widget action, not from the
        // item.
        when (action) {
            is KijkContentAction.CallToActionClick -> resolveCallToAction(action)
            is KijkContentAction.WidgetClick.CarouselItemClick ->
                resolveCarouselItemClick(
                    action.item,
                    action.positionInPage,
                    action.positionInList,
                    isProductionPage,
                )

            is KijkContentAction.WidgetClick.ListItemClick ->
                resolveItemClick(
                    action.item,
                    action.positionInPage,
                    action.positionInList,
                    isProductionPage,
                )

            is KijkContentAction.WidgetClick.SingleItemClick ->
                resolveItemClick(
                    action.item,
                    action.positionInPage,
                    action.positionInList,
                    isProductionPage,
                )

            // Link clicks are not tracked
            is KijkContentAction.LinkClick -> Unit
        }
    }

    /**
     * Each metadata field is sent under the event field of the same name.
     */
    fun onPageView(metaData: AmaliaKijkMetaData) {
        // Sends one screen info event on every call, so calling it twice for the same page sends
        // two events.
        VideoDestinationPageTrackingFactory
            .createScreenInfoEvent(
                pageCategory = metaData.pageCategory,
                pageNavPath = metaData.pageNavPath,
                pageScreenName = metaData.pageScreenName,
                pageType = metaData.pageType,
                pageWorldIdentifier = metaData.pageWorldIdentifier,
            ).toTrackingEvent()
            .also(dispatcher::dispatch)
    }

    fun onPushSubscriptionChange(
        urn: String,
        subscribed: Boolean,
    ) {
        // Sends the given urn and subscribed flag as they are; nothing compares them with an
        // earlier state, so repeated calls each send an event.
        VideoDestinationInteractionFactory
            .createPushSubscriptionEvent(
                isSubscribed = subscribed,
                urn = urn,
            ).toTrackingEvent()
            .also(dispatcher::dispatch)
    }

    fun onShareClick(
        contentId: String,
        pageType: VideoDestinationPageType,
    ) {
        // The share method is always sent as null, so only the content id and page type describe
        // the share.
        VideoDestinationInteractionFactory
            .createShareEvent(
                method = null,
                contentId = contentId,
                pageType = pageType,
            ).toTrackingEvent()
            .also(dispatcher::dispatch)
    }

    /**
     * TILE_SLUG is the slug on every tile and poster event, and LINK_BAR_SLUG is used only on the
     * production page link bar event; the banner event takes no slug.
     */
    companion object {
        const val TILE_SLUG = "tile"
        const val LINK_BAR_SLUG = "link-bar"
    }
}
