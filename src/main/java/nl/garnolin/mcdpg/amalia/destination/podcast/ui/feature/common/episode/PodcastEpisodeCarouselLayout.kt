/*
 * Lays out a horizontally scrolling row of items that all share the height of the tallest one. The
 * Row scrolls and adds equal padding at both ends with two spacers. Between them, the
 * SubcomposeLayout composes the content twice. The first measurement finds the tallest item, the
 * second re-measures every item with that height as a minimum, and the items are then placed left
 * to right with fixed spacing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PodcastEpisodeCarouselLayout(
    itemSpacing: Dp,
    contentPadding: Dp,
    content: @Composable () -> Unit,
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(Modifier.width(contentPadding))

        SubcomposeLayout { constraints ->
            val spacingPx = itemSpacing.toPx().toInt()

            // Pass 1 — measure with the incoming constraints to find the tallest item.
            val naturalPlaceables =
                subcompose("Pass1", content).map { it.measure(constraints) }

            // This height becomes both the minimum for pass 2 and the height of the whole layout.
            val maxHeight = naturalPlaceables.maxOf { it.height }

            // Pass 2 — re-measure all items with the tallest height as minimum height.
            val fixedPlaceables =
                subcompose("Pass2", content).map {
                    // A second subcompose slot is needed because a Compose measurable may be
                    // measured only once per layout pass; these constraints leave width unbounded.
                    it.measure(
                        Constraints(
                            minHeight = maxHeight,
                            maxHeight = constraints.maxHeight,
                        ),
                    )
                }

            // Spacing is counted only between items. In the preview, two 100dp items with 10dp
            // spacing give 210dp, and the two padding spacers bring the row to 270dp.
            val totalWidth = fixedPlaceables.sumOf { it.width } + spacingPx * (fixedPlaceables.size - 1)

            layout(totalWidth, maxHeight) {
                var x = 0
                fixedPlaceables.forEach { placeable ->
                    placeable.place(x, 0)
                    // Each item starts after the previous item's width plus spacing, and all items
                    // are top-aligned at y = 0.
                    x += placeable.width + spacingPx
                }
            }
        }

        Spacer(Modifier.width(contentPadding))
    }
}

@Composable
fun PreviewPodcastEpisodeCarousel() {
    // The 100dp-tall blue box is re-measured to the red box's 300dp height, which shows the
    // shared-height behaviour.
    PodcastEpisodeCarouselLayout(
        itemSpacing = 10.dp,
        contentPadding = 30.dp,
        content = {
            Box(
                modifier = Modifier.size(100.dp, 100.dp),
            ) {
                Box(
                    modifier =
                    Modifier
                        .background(
                            color = Color.Blue,
                        )
                        .fillMaxSize(),
                )
            }
            Box(
                modifier = Modifier.size(100.dp, 300.dp),
            ) {
                Box(
                    modifier = Modifier
                        .background(
                            color = Color.Red,
                        )
                        .fillMaxSize(),
                )
            }
        },
    )
}
