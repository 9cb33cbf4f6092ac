/*
 * Renders the production page in one of two arrangements, chosen by device orientation. In
 * landscape, a side area holding the player sits beside a fixed-width content column. In portrait,
 * the player is stacked above the content list. A player key and session id are remembered once
 * and passed to whichever layout is shown. In picture-in-picture mode both layouts drop their
 * padding and content list, so the player fills the whole space. A composable property at the end
 * derives the column count the page should use.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageState
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.component.KijkProductionPagePlayer
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.toLandscapeData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.toPortraitData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import java.util.UUID

/**
 * Dispatches on the orientation from LocalAmaliaDeviceInfo. Any orientation other than Landscape
 * or Portrait falls into the empty else branch and draws nothing.
 */
@Suppress("detekt:MagicNumber")
@Composable
internal fun KijkProductionPageContentLayout(
    state: KijkProductionPageState.ContentState,
    lazyGridState: LazyGridState,
    pipState: AmaliaPictureInPictureState,
    pushSubscriptionParameters: KijkPushSubscriptionParameters?,
    onContentAction: (KijkContentAction) -> Unit,
    onPageAction: (KijkProductionPageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val deviceInfo = LocalAmaliaDeviceInfo.current
    // These are remembered here, above the orientation branch, so recomposing from one layout into
    // the other keeps the same player key and session id instead of creating new ones inside each
    // layout.
    val playerKey = rememberMCDPGPlayerKey()
    val playerSessionId = rememberMCDPGPlayerSessionId()

    when (deviceInfo.orientation) {
        AmaliaDeviceOrientation.Landscape -> {
            LandscapeLayout(
                state = state,
                lazyGridState = lazyGridState,
                pipState = pipState,
                playerKey = playerKey,
                playerSessionId = playerSessionId,
                pushSubscriptionParameters = pushSubscriptionParameters,
                onContentAction = onContentAction,
                onPageAction = onPageAction,
                modifier = modifier,
            )
        }

        AmaliaDeviceOrientation.Portrait -> {
            PortraitLayout(
                state = state,
                lazyGridState = lazyGridState,
                pipState = pipState,
                playerKey = playerKey,
                playerSessionId = playerSessionId,
                pushSubscriptionParameters = pushSubscriptionParameters,
                onContentAction = onContentAction,
                onPageAction = onPageAction,
                modifier = modifier,
            )
        }

        else -> {
            // No-op
        }
    }
}

/**
 * Puts the side layout, which carries the player, next to a content column. In PiP the side layout
 * takes the whole area and the column is left out.
 */
@Suppress("detekt:MagicNumber")
@Composable
private fun LandscapeLayout(
    state: KijkProductionPageState.ContentState,
    lazyGridState: LazyGridState,
    pipState: AmaliaPictureInPictureState,
    playerKey: UUID,
    playerSessionId: String,
    pushSubscriptionParameters: KijkPushSubscriptionParameters?,
    onContentAction: (KijkContentAction) -> Unit,
    onPageAction: (KijkProductionPageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tablets use 48dp and phones 16dp. This one value pads the outer row and is also applied
    // again inside the side layout's modifier.
    val padding = if (LocalAmaliaDeviceInfo.current.isTablet) 48.dp else 16.dp
    Row(
        modifier =
            modifier
                .conditional(!pipState.isInPipMode) {
                    padding(horizontal = padding)
                },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        val landscapeData = state.toLandscapeData()
        // toLandscapeData yields a two-part value that is destructured here. The first part feeds
        // the side layout and the second feeds the content column.
        val (sideData, pageData) = landscapeData
        KijkProductionPageLandscapeSideLayout(
            state = state,
            sideData = sideData,
            pipState = pipState,
            playerKey = playerKey,
            playerSessionId = playerSessionId,
            parameters = pushSubscriptionParameters,
            onContentAction = onContentAction,
            onPageAction = onPageAction,
            modifier =
                Modifier
                    .conditional(pipState.isInPipMode) {
                        fillMaxSize()
                    }
                    .conditional(!pipState.isInPipMode) {
                        fillMaxHeight()
                            .weight(1f)
                            .padding(vertical = 16.dp)
                            .padding(horizontal = padding)
                    },
        )
        // The content column is fixed at 300dp and one column, with 16dp top padding. Unlike the
        // portrait branch, it gets no push subscription parameters.
        if (!pipState.isInPipMode) {
            KijkDestinationContent(
                data = pageData,
                onAction = onContentAction,
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .width(300.dp),
                columnCount = 1,
                contentPadding = PaddingValues(top = 16.dp),
                lazyGridState = lazyGridState,
            )
        }
    }
}

/**
 * Stacks the optional player above the content list in a column. In PiP only the player remains.
 */
@Composable
private fun PortraitLayout(
    state: KijkProductionPageState.ContentState,
    lazyGridState: LazyGridState,
    pipState: AmaliaPictureInPictureState,
    playerKey: UUID,
    playerSessionId: String,
    pushSubscriptionParameters: KijkPushSubscriptionParameters?,
    onContentAction: (KijkContentAction) -> Unit,
    onPageAction: (KijkProductionPageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The player is drawn only when toPortraitData provides player data. With null, the
        // content list occupies the column alone.
        val portraitData = state.toPortraitData()
        val amaliaPlayerData = portraitData.playerData

        if (amaliaPlayerData != null) {
            KijkProductionPagePlayer(
                adProperties = state.adProperties,
                pipState = pipState,
                playerData = amaliaPlayerData,
                playerKey = playerKey,
                playerSessionId = playerSessionId,
                startingMethod = state.startingMethod,
                onAction = onPageAction,
                modifier =
                    Modifier
                        .conditional(pipState.isInPipMode) {
                            fillMaxSize()
                        }
                        .conditional(!pipState.isInPipMode) {
                            fillMaxWidth()
                                .aspectRatio(AmaliaAspectRatio.RATIO_16_9.getRatio())
                        },
            )
        }

        // The list reads state.pageData directly rather than the portrait data. weight(1f) gives
        // it all the height left below the player.
        if (!pipState.isInPipMode) {
            KijkDestinationContent(
                data = state.pageData,
                onAction = onContentAction,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                pushSubscriptionParameters = pushSubscriptionParameters,
                lazyGridState = lazyGridState,
            )
        }
    }
}

/**
 * Column count for the Production Page: 2 on landscape tablets, 1 on landscape phones, otherwise the
 * column count that was provided.
 */
val landscapeColumnCountOverride: Int
    @Composable
    get() {
        // Starts from the column count provided through the composition local. Only landscape
        // replaces it, so portrait and any other orientation return the provided value unchanged.
        var columnCount = LocalKijkDestinationColumnCount.current
        val deviceInfo = LocalAmaliaDeviceInfo.current
        val isLandscape = deviceInfo.orientation == AmaliaDeviceOrientation.Landscape
        // The two landscape branches cover tablets and phones. For example, a provided count of 3
        // becomes 2 on a landscape tablet and 1 on a landscape phone.
        if (isLandscape && deviceInfo.isTablet) {
            columnCount = 2
        } else if (isLandscape && !deviceInfo.isTablet) {
            columnCount = 1
        }
        return columnCount
    }
