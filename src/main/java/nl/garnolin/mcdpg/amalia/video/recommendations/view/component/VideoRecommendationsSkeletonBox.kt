/*
 * Draws an empty placeholder box with the shared skeleton effect, using the recommendations theme
 * colors. Callers set its size through the modifier and can replace the default rounded shape.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsColors

@Composable
internal fun VideoRecommendationsSkeletonBox(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(5.dp)
) {
    val colors = LocalVideoRecommendationsColors.current
    Box(
        modifier = modifier
            .skeleton(
                shape = shape,
                backgroundColor = colors.skeletonBackground,
                highlightColor = colors.skeletonHighlight,
                true
            )
            .padding(top = 20.dp)
    )
}
