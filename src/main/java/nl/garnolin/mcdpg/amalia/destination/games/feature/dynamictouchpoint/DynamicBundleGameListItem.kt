/*
 * Draws one game row with a 44dp icon, a title that takes the remaining width and a premium label,
 * all centred vertically. The whole row is clickable and calls onItemClick. In skeleton mode the
 * icon and title get the skeleton modifier, and PremiumLabel receives the same flag. The row stays
 * clickable while shown as a skeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleGameItemThemeData

/**
 * Horizontal padding has no default, so each caller must choose it. Vertical padding falls back to
 * 15dp.
 */
@Composable
internal fun DynamicBundleGameListItem(
    item: GameListItem,
    themeData: DynamicBundleGameItemThemeData,
    onItemClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    verticalPadding: Dp = 15.dp
) {
    // The click modifier comes before the padding, so the touch area and ripple also cover the
    // padded space around the content.
    Row(
        modifier =
            modifier
                .clickable(
                    onClick = onItemClick
                )
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .padding(vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has a fixed size, so skeleton placeholders keep the same footprint as the
        // loaded image.
        GameImage(
            icon = item.icon,
            modifier =
                Modifier
                    .size(44.dp)
                    .skeleton(isVisible = showAsSkeleton)
        )

        Spacer(modifier = Modifier.size(10.dp))

        // The weight makes the title absorb all width left after the 44dp icon, the two 10dp
        // spacers and the premium label. This pushes the label to the row's end. Long titles are
        // cut after two lines.
        Text(
            text = item.title,
            modifier =
                Modifier
                    .weight(1f)
                    .skeleton(isVisible = showAsSkeleton),
            maxLines = 2,
            style = themeData.textStyles.title
        )

        Spacer(modifier = Modifier.size(10.dp))

        // Whether the label shows for a game is decided by the label composable from isPremium and
        // the themed resource.
        PremiumLabel(
            premiumLabelRes = themeData.premiumLabelRes,
            showAsSkeleton = showAsSkeleton,
            isPremium = item.isPremium
        )
    }
}

@Composable
public fun PreviewListItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
    }
}
