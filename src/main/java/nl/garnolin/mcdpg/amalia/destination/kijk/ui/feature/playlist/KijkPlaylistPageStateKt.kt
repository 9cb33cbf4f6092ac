/*
 * Provides a sample content state for previews, filled with a lorem ipsum title, one preview grid
 * list, no featured items and a play mount point with a mid-form wall type. It also provides an
 * extension that reads the refreshing flag from any page state.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkGridListData

/**
 * The preview playlist page content state.
 */
internal val previewVideoPlaylistPageContentState = KijkPlaylistPageState.Content(
    scrollId = null,
    pageData = AmaliaKijkPageData(
        title = AmaliaLoremIpsum.short,
        content = persistentListOf(getPreviewKijkGridListData()),
        featured = persistentListOf()
    ),
    isRefreshing = false,
    pageConfig = AmaliaKijkPageConfig(
        mountpoint = AmaliaKijkMountpoint.PLAY,
        wallType = AmaliaKijkWallType.MID_FORM
    )
)

/**
 * For Loading, the safe cast gives null and null == true is false, so only a Content state with
 * isRefreshing set yields true.
 */
internal val KijkPlaylistPageState.isRefreshing: Boolean
    get() = (this as? KijkPlaylistPageState.Content)?.isRefreshing == true
