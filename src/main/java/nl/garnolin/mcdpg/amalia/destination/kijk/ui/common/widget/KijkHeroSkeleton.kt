/*
 * Shows a full-width rectangular skeleton block as the loading placeholder for a hero area.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.skeleton.KijkSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

/**
 * Multipurpose screen when loading.
 *
 * @param modifier [Modifier] to apply to this composable.
 */
@Composable
internal fun KijkHeroSkeleton(
    modifier: Modifier = Modifier
) {
    // The 408dp height equals KijkHeroDefaults.HeroHeightLarge but is written as a literal, so
    // changing that constant does not resize this skeleton; RectangleShape gives it square
    // corners.
    KijkSkeletonBox(
        modifier = modifier
            .fillMaxWidth()
            .height(408.dp),
        shape = RectangleShape
    )
}

@Composable
private fun KijkHeroSkeletonPreview() {
    KijkDestinationPreview {
        KijkHeroSkeleton()
    }
}
