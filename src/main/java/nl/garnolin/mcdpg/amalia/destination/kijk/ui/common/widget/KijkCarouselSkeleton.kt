/*
 * Draws a loading placeholder for a carousel: a short title bar above a row that repeats one
 * placeholder composable a set number of times. Callers pass the item placeholder so each carousel
 * can mimic its own tiles, and a plain skeleton box is the default.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkVideoSquareSkeleton
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@Composable
fun KijkCarouselSkeleton(
    modifier: Modifier = Modifier,
    itemCount: Int = 3,
    content: @Composable () -> Unit = { KijkSkeletonBox(modifier = Modifier) }
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier.fillMaxWidth()
    ) {
        // The title bar takes three quarters of the width; padding comes after fillMaxWidth, so it
        // is taken out of that share rather than added to it.
        KijkSkeletonBox(
            modifier = Modifier
                .fillMaxWidth(.75f)
                .padding(horizontal = 10.dp)
                .height(20.dp)
        )
        // Start-only padding lines the first item up with the title bar while letting the row run
        // on to the right edge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
        ) {
            // When itemCount is zero or negative, repeat runs no times and the row stays empty.
            repeat(itemCount) {
                content()
            }
        }
    }
}

/**
 * The preview passes square video tile skeletons to show the default three items.
 */
@Preview
@Composable
private fun KijkCarouselSkeletonPreview() = KijkDestinationPreview {
    KijkCarouselSkeleton(
        modifier = Modifier.fillMaxWidth(),
        content = {
            KijkVideoSquareSkeleton()
        }
    )
}
