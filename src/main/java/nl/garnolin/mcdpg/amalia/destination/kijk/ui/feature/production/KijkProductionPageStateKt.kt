/*
 * Supplies sample values for production page previews, plus a shortcut for reading the refresh
 * flag from any page state. Both preview values are getters, so each read builds a new object. The
 * sample content state takes its ad fields from previewAdProperties. The isRefreshing extension
 * returns false for LoadingState. For a ContentState, the smart cast makes the member property win
 * over the extension, so it reports that state's own flag.
 */
@file:JvmName("KijkProductionPageStateKt")

package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageState.ContentState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties

/**
 * Each field holds its own name as a placeholder string.
 */
val previewAdProperties: MCDPGAdTrackingProperties
    get() =
        MCDPGAdTrackingProperties(
            advertisingId = "advertisingId",
            cxsenseSeg = "cxsenseSeg",
            cxsenseSegM = "cxsenseSegM",
            dmpId = "dmpId",
            dmoi = "dmoi",
        )

/**
 * shareState stays null and isRefreshing keeps its default of false, so this sample has no pending
 * share request and is not refreshing.
 */
val previewProductionOverlayContentState: ContentState
    get() =
        ContentState(
            pageData =
                AmaliaKijkPageData(
                    title = "Production Page",
                    content = persistentListOf(getPreviewKijkGridListData()),
                    featured = persistentListOf(getPreviewKijkPlayerData()),
                ),
            adProperties = previewAdProperties,
            startingMethod = AmaliaVideoStartingMethod.AutoPlay,
            shareState = null,
        )

/**
 * Checks if the KijkProductionPageState is currently refreshing.
 *
 * @return `true` if the state is `ContentState` and `isRefreshing` is `true`, `false` otherwise.
 */
val KijkProductionPageState.isRefreshing: Boolean
    get() = this is ContentState && isRefreshing
