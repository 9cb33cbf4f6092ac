/*
 * Draws one game as a clickable, full-width row with an 80dp image on the left and a column on the
 * right holding the title, the subtitle and a premium label. The same showAsSkeleton flag goes to
 * the image, both texts and the label, so a single switch changes the whole row together. Text
 * styles and the premium drawable come from themeData, and the caller sets the horizontal and
 * vertical padding.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import androidx.compose.ui.text.TextStyle

@Composable
internal fun CommonGameListItem(
    item: GameListItem,
    themeData: GameItemThemeData,
    onItemClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    verticalPadding: Dp = 15.dp,
) {
    // The caller's modifier comes first and clickable comes before both paddings, so the click
    // area also covers the padding around the content.
    Row(
        modifier =
            modifier
                .clickable(onClick = onItemClick)
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The image is always 80dp square, whatever the padding is. The caller decides the row
        // height through verticalPadding and the text column.
        GameImage(
            icon = item.icon,
            modifier =
                Modifier
                    .size(80.dp)
                    .skeleton(isVisible = showAsSkeleton),
        )

        // The 15dp start padding separates the text from the image. The column takes whatever
        // width the row has left after the image.
        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is limited to two lines with the default overflow. Only the subtitle below
            // sets Ellipsis for cut-off text.
            Text(
                text = item.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                maxLines = 2,
                style = themeData.textStyles.title,
            )

            Spacer(Modifier.size(5.dp))

            Text(
                text = item.subtitle,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = themeData.textStyles.subtitle,
            )

            Spacer(Modifier.size(5.dp))

            // themeData.premiumLabelRes and item.isPremium are passed by position, and
            // showAsSkeleton is passed by name so the label follows the rest of the row.
            PremiumLabel(
                themeData.premiumLabelRes,
                item.isPremium,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

@Suppress("unused")
@Preview
@Composable
fun PreviewListItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    // The preview tooling renders this once for each value from BooleanPreviewProvider, passed in
    // as isDarkTheme.
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // Both text styles are plain TextStyle(), so the preview shows default text. first()
        // throws if the mock data has no playlists or the first playlist has no items.
        CommonGameListItem(
            item = GamesDestinationMockData.playlists.first().items.first(),
            themeData =
                GameItemThemeData(
                    textStyles = GameItemThemeData.TextStyles(TextStyle(), TextStyle()),
                    premiumLabelRes = R.drawable.mcdpg_ic_premium_game,
                ),
            onItemClick = {},
            horizontalPadding = 20.dp,
        )
    }
}
