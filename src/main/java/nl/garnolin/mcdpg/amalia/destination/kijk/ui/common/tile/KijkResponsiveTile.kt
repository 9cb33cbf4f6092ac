package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkResponsiveData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkBarData

/**
 * Composable function to display a responsive Kijk tile that adjusts its layout based on the device size.
 *
 * @param data The responsive data for the tile.
 * @param onAction Callback to handle user interactions with the tile.
 * @param modifier Modifier to apply to the tile container.
 */
@Composable
internal fun KijkResponsiveTile(
    data: AmaliaKijkResponsiveData,
    onAction: (KijkContentAction.ItemClick) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only Small devices get the bar layout; every other size, including any added later, falls
    // through to the square layout.
    if (LocalAmaliaDeviceSize.current == AmaliaDeviceSize.Small) {
        // The converted data is held in a local so the click action reports the same id and link
        // that the bar renders.
        val kijkVideoBarData = data.toVideoBarData()
        KijkVideoBar(
            kijkVideoBarData,
            onClick = { onAction(KijkContentAction.ItemClick.VideoBarClick(kijkVideoBarData.id, kijkVideoBarData.link)) },
            modifier = modifier,
        )
    } else {
        // Same idea as the bar branch: the square and its click action share one converted
        // instance.
        val kijkVideoSquareData = data.toVideoSquareData()
        KijkVideoSquare(
            data = kijkVideoSquareData,
            onClick = {
                onAction(
                    KijkContentAction.ItemClick.VideoSquareClick(
                        kijkVideoSquareData.id,
                        kijkVideoSquareData.link,
                    ),
                )
            },
            modifier = modifier,
        )
    }
}

/**
 * The 100 by 140 dp canvas shows a bar sample, the Small-device form of this tile.
 */
@Preview(
    showBackground = true,
    widthDp = 100,
    heightDp = 140,
)
@Composable
private fun KijkResponsiveTilePreview() {
    // The preview wrapper supplies the destination's setup, which the tile relies on when drawn
    // outside the app.
    KijkDestinationPreview {
        KijkVideoBar(
            data = getPreviewKijkBarData(),
            onClick = {},
        )
    }
}
