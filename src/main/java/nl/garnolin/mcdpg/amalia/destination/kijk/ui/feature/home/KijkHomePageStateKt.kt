/*
 * Builds a fixed Content home-page state for previews and exposes a refresh flag that can be read
 * on any KijkHomePageState. The preview state pairs the PLAY mountpoint with the MID_FORM wall
 * type, puts one hero in the featured list and a carousel, banner and grid list in the content
 * list. The isRefreshing extension is true only for a Content whose own isRefreshing is true, so a
 * Loading state always reads as false.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkBannerData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkCarouselData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkHeroData

/**
 * isRefreshing is left at its default of false, so the preview renders the settled page rather
 * than a background reload, and isFeedbackEnabled is true so previews that use this state show the
 * feedback button.
 */
internal fun getPreviewVideoHomePageState(): KijkHomePageState.Content =
    KijkHomePageState.Content(
        pageConfig =
            AmaliaKijkPageConfig(
                mountpoint = AmaliaKijkMountpoint.PLAY,
                wallType = AmaliaKijkWallType.MID_FORM
            ),
        pageData =
            AmaliaKijkPageData(
                title = AmaliaLoremIpsum.short,
                featured = persistentListOf(getPreviewKijkHeroData()),
                content =
                    persistentListOf(
                        getPreviewKijkCarouselData(),
                        getPreviewKijkBannerData(),
                        getPreviewKijkGridListData()
                    )
            ),
        isFeedbackEnabled = true,
        showFeedbackDialog = false
    )

/**
 * Convenience property to check if the state is in the refreshing state.
 */
public val KijkHomePageState.isRefreshing: Boolean
    get() =
        when (this) {
            is KijkHomePageState.Content -> isRefreshing
            else -> false
        }
