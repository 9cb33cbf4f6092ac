/*
 * Loading placeholders for the recommendation list, built only from
 * VideoRecommendationsSkeletonBox. The entry point picks the large or the small form from
 * largeThumbnails, and each form sets the sizes of its own boxes.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Loading placeholder for one recommendation, in the same two layouts as VideoRecommendationsItem:
 * the full-width 16:9 card or the compact row with a 138×78.dp thumbnail.
 */
@Composable
internal fun VideoRecommendationsItemSkeleton(
    largeThumbnails: Boolean,
    modifier: Modifier = Modifier,
) {
    // largeThumbnails alone chooses the layout. The modifier is passed through to whichever form
    // is drawn.
    if (largeThumbnails) {
        VideoRecommendationsLargeItemSkeleton(modifier)
    } else {
        VideoRecommendationsSmallItemSkeleton(modifier)
    }
}

@Composable
internal fun VideoRecommendationsLargeItemSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // aspectRatio derives the height from the full width. A 360dp wide card gets a thumbnail
        // 202.5dp tall.
        VideoRecommendationsSkeletonBox(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        VideoRecommendationsSkeletonBox(modifier = Modifier.fillMaxWidth(0.75f).height(16.dp).padding(bottom = 20.dp))
    }
}

@Composable
internal fun VideoRecommendationsSmallItemSkeleton(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        VideoRecommendationsSkeletonBox(modifier = Modifier.size(width = 138.dp, height = 78.dp))
        // In a Row, fillMaxWidth here takes only the width that is left. A 360dp row leaves 360 −
        // 138 − 8 = 214dp for this bar.
        VideoRecommendationsSkeletonBox(modifier = Modifier.fillMaxWidth().height(16.dp))
    }
}
