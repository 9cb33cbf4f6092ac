/*
 * Lays out at most four recommendations as a 2 by 2 grid: a Column of Rows, each row holding up to
 * COLUMN_COUNT equally wide cells. Each cell measures its width with BoxWithConstraints to give
 * its VideoRecommendationItem a 16:9 minimum height. A click on a cell passes that cell's
 * production to onRecommendationClick.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoProduction
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.OrientationPreviews
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview

@Composable
internal fun VideoRecommendationGrid(
    recommendations: List<AmaliaVideoProduction>,
    onRecommendationClick: (AmaliaVideoProduction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(
            space = 8.dp,
            alignment = Alignment.CenterVertically
        )
    ) {
        // Splits the list into rows of two and keeps the first two rows. For example, 5 items give
        // [2, 2, 1], and the fifth item is dropped. With 3 items the rows are [2, 1]. An empty
        // list draws no rows. The weight(1f, fill = false) on each Row shares the column height
        // between rows without stretching a row past its content.
        recommendations
            .chunked(VideoRecommendationGridDefaults.COLUMN_COUNT)
            .take(VideoRecommendationGridDefaults.ROW_COUNT)
            .forEach { productionsPerRow ->
                Row(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 8.dp,
                        alignment = Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    // Every cell has weight 1f, so cells in a full row split the width evenly. A
                    // lone item in the last row takes the whole row width.
                    productionsPerRow.forEach { production ->
                        BoxWithConstraints(modifier = Modifier.weight(1f)) {
                            // 16:9 minimum height when the available width is bounded
                            val minHeight = when (constraints.hasBoundedWidth) {
                                // For example, a cell 320dp wide gets 320 / 16 * 9 = 180dp as its
                                // minimum height.
                                true -> maxWidth / 16 * 9
                                // With unbounded width no ratio can be computed, so no minimum
                                // height is applied.
                                false -> Dp.Unspecified
                            }

                            // defaultMinSize only applies when the incoming constraints set no
                            // minimum of their own, so a parent's minimum still wins.
                            VideoRecommendationItem(
                                production = production,
                                onClick = { onRecommendationClick(production) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .defaultMinSize(minHeight = minHeight)
                            )
                        }
                    }
                }
            }
    }
}

@OrientationPreviews
@Composable
private fun Preview() {
    // Four copies of one production fill the two rows exactly.
    VideoPreview {
        VideoRecommendationGrid(
            recommendations = listOf(
                previewVideoProduction,
                previewVideoProduction,
                previewVideoProduction,
                previewVideoProduction
            ),
            onRecommendationClick = {}
        )
    }
}
