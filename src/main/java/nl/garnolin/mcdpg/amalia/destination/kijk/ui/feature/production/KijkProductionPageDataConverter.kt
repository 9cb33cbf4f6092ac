package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import kotlinx.collections.immutable.toPersistentList
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkAuthViewData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPreviewTeaserData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkProductionDetailsData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWidgetComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.model.KijkProductionPageLandscapeData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.model.KijkProductionPagePortraitData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.model.KijkProductionPageSideData

/**
 * Creates the landscape data from the new production data,
 * this transforms the original list of featured and content into
 * a original feature and content lists with the separated player data
 * side data for the UI
 *
 * @param playerData the player data to use to create the landscape data
 * @param pageData the original page data
 * @return the converted state
 */
private fun createProductionLandscapeData(
    playerData: AmaliaKijkPlayerData,
    pageData: AmaliaKijkPageData
) : KijkProductionPageLandscapeData {
    // Content is searched before featured, so when both lists hold production details the content
    // one is shown and the featured one is only filtered out.
    var productionDetailsData: AmaliaKijkProductionDetailsData? = pageData.content.find {
        it is AmaliaKijkProductionDetailsData
    } as? AmaliaKijkProductionDetailsData ?: pageData.featured.find {
        it is AmaliaKijkProductionDetailsData
    } as? AmaliaKijkProductionDetailsData
    val productionData = KijkProductionPageSideData.ProductionSideData(
        playerData = playerData,
        productionDetailsData = productionDetailsData
    )
    return KijkProductionPageLandscapeData(
        productionData,
        pageData.copy(
            featured = pageData.featured.filterNot {
                // The player and production details move to the side panel, so both are dropped
                // here to avoid rendering them twice; any other featured widget stays.
                it is AmaliaKijkPlayerData || it is AmaliaKijkProductionDetailsData
            }.toPersistentList(),
            content = pageData.content.filterNot {
                it is AmaliaKijkProductionDetailsData
            }.toPersistentList()
        )
    )
}

/**
 * Creates the landscape data from the preview state data,
 * this transforms the original list of featured and content into
 * a original feature and content lists with the separated preview data
 * side data for the UI
 *
 * @param previewData the preview data (teaser) to use to create the landscape data
 * @param pageData the original page data
 * @return the converted state
 */
private fun createUpcomingProductionLandscapeData(
    previewData: AmaliaKijkPreviewTeaserData,
    pageData: AmaliaKijkPageData
) : KijkProductionPageLandscapeData {
    // Auth and countdown are optional; when absent the side data carries null and the page lists
    // are unaffected.
    val authData = pageData.content.find {
        it is AmaliaKijkAuthViewData
    } as? AmaliaKijkAuthViewData
    val countdownData = pageData.content.find {
        it is AmaliaKijkCountdownData
    } as? AmaliaKijkCountdownData
    var productionDetailsData: AmaliaKijkProductionDetailsData? = pageData.content.find {
        it is AmaliaKijkProductionDetailsData
    } as? AmaliaKijkProductionDetailsData ?: pageData.featured.find {
        it is AmaliaKijkProductionDetailsData
    } as? AmaliaKijkProductionDetailsData
    val productionData = KijkProductionPageSideData.UpcomingSideData(
        teaserData = previewData,
        authViewData = authData,
        countdownData = countdownData,
        productionDetailsData = productionDetailsData,
    )
    return KijkProductionPageLandscapeData(
        productionData,
        pageData.copy(
            content = pageData.content.filterNot {
                // Every widget type copied into the side data is removed from content; only the
                // first of each type went to the side panel, but all instances are filtered out.
                it is AmaliaKijkPreviewTeaserData
                        || it is AmaliaKijkAuthViewData
                        || it is AmaliaKijkCountdownData
                        || it is AmaliaKijkProductionDetailsData
            }.toPersistentList(),
            featured = pageData.featured.filterNot {
                // The preview teaser is only looked up in content, so featured keeps everything
                // except production details.
                it is AmaliaKijkProductionDetailsData
            }.toPersistentList()
        )
    )
}

/**
 * Converts the original [AmaliaKijkPageData] into the landscape data, if this is not possible
 * a [KijkProductionPageLandscapeData] is still returned without the player data.
 *
 * @receiver the content state holding the page data
 * @return [KijkProductionPageLandscapeData] object used in the UI
 */
internal fun KijkProductionPageState.ContentState.toLandscapeData() : KijkProductionPageLandscapeData {
    // A player in featured takes precedence: a page with both a player and a preview teaser always
    // gets the production layout, never the upcoming one.
    val playerData: AmaliaKijkPlayerData? = this.pageData.featured.find {
        it is AmaliaKijkPlayerData
    } as? AmaliaKijkPlayerData
    if (playerData != null) {
        return createProductionLandscapeData(playerData, this.pageData)
    }
    val previewData: AmaliaKijkPreviewTeaserData? = this.pageData.content.find {
        it is AmaliaKijkPreviewTeaserData
    } as? AmaliaKijkPreviewTeaserData
    // A teaser in content marks an upcoming production that has no player yet.
    if (previewData != null) {
        return createUpcomingProductionLandscapeData(previewData, this.pageData)
    }
    // With neither a player nor a teaser the page is passed through unchanged and the side panel
    // is left to the Unknown case.
    return KijkProductionPageLandscapeData(KijkProductionPageSideData.Unknown, this.pageData)
}

/**
 * Converts the original [AmaliaKijkPageData] into the portrait data, this is checking if
 * the featured widget is a [AmaliaKijkPlayerData] and uses it in the converted data.
 *
 * @receiver the content state holding the page data
 * @return [KijkProductionPagePortraitData] object used in the UI
 */
internal fun KijkProductionPageState.ContentState.toPortraitData() : KijkProductionPagePortraitData {
    // Unlike landscape, portrait only extracts the player; production details stay in the page
    // lists and render inline.
    val playerData: AmaliaKijkPlayerData? = this.pageData.featured.find {
        it is AmaliaKijkPlayerData
    } as? AmaliaKijkPlayerData
    // When no player is found the featured list is returned with the same elements and player is
    // null.
    return KijkProductionPagePortraitData(
        pageData = this.pageData.copy(featured = this.pageData.featured.filterNot {
            it is AmaliaKijkPlayerData
        }.toPersistentList()),
        playerData = playerData
    )
}
