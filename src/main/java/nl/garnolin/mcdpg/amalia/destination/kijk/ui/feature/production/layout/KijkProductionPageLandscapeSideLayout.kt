/*
 * Draws the landscape side column of a production page for one of three kinds of side data. For a
 * playable production, the player is built once as a lambda. In picture-in-picture it is placed
 * alone with the caller's modifier; otherwise it sits at the top of a scrolling column with the
 * production details below it. For an upcoming production, the same column holds a teaser, an
 * optional login view and the details. Player actions go to onPageAction and detail actions to
 * onContentAction.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.UUID
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkAuthView
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkPreviewTeaser
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget.KijkProductionDetails
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageState
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.component.KijkProductionPagePlayer
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.model.KijkProductionPageSideData
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState

/**
 * The wide column of the landscape production page: the player (or, before a live event, its
 * teaser and login view) above the production details. In picture-in-picture only the player is
 * drawn.
 */
@Composable
internal fun KijkProductionPageLandscapeSideLayout(
    state: KijkProductionPageState.ContentState,
    sideData: KijkProductionPageSideData,
    pipState: AmaliaPictureInPictureState,
    playerKey: UUID,
    playerSessionId: String,
    parameters: KijkPushSubscriptionParameters?,
    onContentAction: (KijkContentAction) -> Unit,
    onPageAction: (KijkProductionPageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (sideData) {
        is KijkProductionPageSideData.ProductionSideData -> {
            // Wrapping the player in a lambda lets both branches below share one set of player
            // arguments and differ only in the modifier they pass.
            val player: @Composable (Modifier) -> Unit = { playerModifier ->
                KijkProductionPagePlayer(
                    adProperties = state.adProperties,
                    pipState = pipState,
                    playerData = sideData.playerData,
                    playerKey = playerKey,
                    playerSessionId = playerSessionId,
                    startingMethod = state.startingMethod,
                    onAction = onPageAction,
                    modifier = playerModifier,
                )
            }
            if (pipState.isInPipMode) {
                // The caller's modifier goes straight to the player, so in picture-in-picture it
                // gets only the space the caller gives it, with no scrolling and no details.
                player(modifier)
            } else {
                Column(
                    modifier = modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // A vertically scrolling column offers no bounded height to fill. Full width
                    // at 16:9 therefore gives the player a height derived from the column's width.
                    player(Modifier.fillMaxWidth().aspectRatio(AmaliaAspectRatio.RATIO_16_9.getRatio()))
                    // The details are optional. Without them the column holds only the player.
                    sideData.productionDetailsData?.let {
                        KijkProductionDetails(
                            positionInPage = 1,
                            data = it,
                            onAction = onContentAction,
                            pushSubscriptionParameters = parameters,
                        )
                    }
                }
            }
        }

        is KijkProductionPageSideData.UpcomingSideData -> {
            Column(
                modifier = modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The teaser takes the same full-width 16:9 slot the player uses in the other
                // branch. PaddingValues() passes zero padding.
                KijkPreviewTeaser(
                    teaserData = sideData.teaserData,
                    parentPadding = PaddingValues(),
                    modifier = Modifier.fillMaxWidth().aspectRatio(AmaliaAspectRatio.RATIO_16_9.getRatio()),
                    countDownData = sideData.countdownData,
                )
                // The login view and the details each appear only when their data is present, in
                // that order below the teaser.
                sideData.authViewData?.let { KijkAuthView(data = it) }
                sideData.productionDetailsData?.let {
                    KijkProductionDetails(
                        positionInPage = 1,
                        data = it,
                        onAction = onContentAction,
                        pushSubscriptionParameters = parameters,
                    )
                }
            }
        }

        // Unknown side data draws nothing, and the modifier is not applied.
        KijkProductionPageSideData.Unknown -> Unit
    }
}
