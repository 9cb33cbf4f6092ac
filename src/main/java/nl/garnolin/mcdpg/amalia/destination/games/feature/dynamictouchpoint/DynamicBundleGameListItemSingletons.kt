/*
 * Holds one shared composable lambda that renders a DynamicBundleGameListItem sample. The sample
 * uses mock playlist data, a minimal theme, a no-op click handler and fixed horizontal padding.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData

/**
 * Being an object, the lambda is created once and reused by every caller.
 */
internal object DynamicBundleGameListItemSingletons {
    @Suppress("ktlint:standard:property-naming")
    val `lambda_1` =
        @Composable {
            // first() throws NoSuchElementException if the mock playlists or the first playlist's
            // items are empty. The default TextStyle keeps the sample independent of app
            // typography.
            DynamicBundleGameListItem(
                item = GamesDestinationMockData.playlists.first().items.first(),
                themeData =
                    DynamicBundleGameItemThemeData(
                        textStyles = DynamicBundleGameItemThemeData.TextStyles(
                            title = TextStyle(),
                        ),
                        premiumLabelRes = R.drawable.mcdpg_ic_premium_game,
                    ),
                onItemClick = { },
                horizontalPadding = 20.dp,
            )
        }
}
