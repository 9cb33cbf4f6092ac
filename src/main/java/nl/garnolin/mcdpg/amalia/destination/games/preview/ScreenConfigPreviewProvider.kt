/*
 * Supplies preview parameters that cover every ScreenSizeCategory in both modes: for each
 * category, a light Config and then a dark one, so the preview count is twice the number of
 * categories.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory

internal class ScreenConfigPreviewProvider : CollectionPreviewParameterProvider<ScreenConfigPreviewProvider.Config>(
    ScreenSizeCategory.values().flatMap { screenSize ->
        listOf(false, true)
            .map { isDarkTheme -> Config(isDarkTheme, screenSize) }
    }
) {

    data class Config(val isDarkTheme: Boolean, val screenSize: ScreenSizeCategory)
}
