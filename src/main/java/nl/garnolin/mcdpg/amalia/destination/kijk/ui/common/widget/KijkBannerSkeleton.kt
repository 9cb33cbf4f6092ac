/*
 * Shows a loading placeholder sized for KijkBanner: a full-width, square-cornered skeleton box. A
 * preview renders it inside KijkDestinationPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@Composable
internal fun KijkBannerSkeleton(
    modifier: Modifier = Modifier
) {
    // Height is fixed at 140 dp, while the real banner's height follows its loaded image plus 16
    // dp vertical padding.
    KijkSkeletonBox(
        modifier = modifier
            .fillMaxWidth()
            .height(140.dp),
        shape = RectangleShape
    )
}

@Preview
@Composable
private fun KijkBannerSkeletonPreview() {
    KijkDestinationPreview {
        KijkBannerSkeleton()
    }
}
