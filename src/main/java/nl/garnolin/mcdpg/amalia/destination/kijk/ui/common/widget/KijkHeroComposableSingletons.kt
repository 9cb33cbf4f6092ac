/*
 * Holds one composable lambda that draws KijkHero from preview hero data, with 16dp horizontal
 * parent padding and every action ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkHeroData

internal object KijkHeroComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        KijkHero(
            data = getPreviewKijkHeroData(),
            parentPadding = PaddingValues(horizontal = 16.dp),
            onAction = {},
        )
    }
}
