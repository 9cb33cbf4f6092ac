/*
 * Renders a dynamic bundle as one themed vertical block with a highlighted label, the bundle
 * subtitle, the bundle's game list and a full-width button for all games. Colours, text styles and
 * button styling all come from the dynamicBundle section of the theme read from LocalThemeData.
 * That same section is passed down to the game list. Game taps reach the caller as click events
 * built by the list, while the button calls onAllGamesClick directly.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun DynamicBundle(
    label: String,
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit,
    onAllGamesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading the theme from the composition local means the block restyles with whatever theme an
    // ancestor provides, without extra parameters.
    val themeData = LocalThemeData.current.dynamicBundle
    Column(
        modifier =
            modifier
                .background(themeData.colors.background)
                .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The label background sits only behind the text plus its 5dp padding, not the full width,
        // because the modifier is applied to the Text alone.
        Text(
            text = label,
            style = themeData.textStyles.label,
            modifier =
                Modifier
                    .background(themeData.colors.labelBackground)
                    .padding(5.dp)
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = dynamicBundle.subtitle,
            style = themeData.textStyles.subtitle,
            modifier = Modifier.padding(horizontal = 10.dp)
        )

        Spacer(modifier = Modifier.height(10.dp))
        // Rows and dividers in the list use their own 10dp horizontal padding, so they line up
        // with the subtitle and button.
        DynamicBundleGameListItems(
            dynamicBundle = dynamicBundle,
            themeData = themeData,
            onGameClick = onGameClick
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The button text is looked up from the string resources rather than taken from the bundle
        // data.
        TextCtaButton(
            text = provideString(StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta),
            buttonThemeData = themeData.buttonThemeData,
            onClick = onAllGamesClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(vertical = 5.dp)
        )
        // The bottom spacer keeps 15dp below the button, matching the gap under the label.
        Spacer(modifier = Modifier.height(15.dp))
    }
}
