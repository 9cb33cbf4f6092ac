/*
 * Renders the header row of one game bundle in a lazy list: a title, an optional subtitle and an
 * optional "see all" link with an arrow icon. Layout sizes and text styles come from the current
 * theme data, so the header follows whatever the theme provides. Callers outside the file add it
 * through the LazyListScope extension, which wraps the private composable in a single list item. A
 * preview function drives it with a long subtitle, with or without the link.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
private fun GameBundleHeader(title: String, subtitle: String, onMoreItemsClick: (() -> Unit)?, showAsSkeleton: Boolean) {
    // Both values are read from the theme composition local: the section text styles and the
    // dimensions specific to the home game bundles.
    val section = LocalThemeData.current.section
    val dimension = LocalThemeData.current.homeGameBundles.dimensions
    // The row spans the theme's width fraction with theme-defined side padding; the stacked
    // padding calls add 20dp above and 10dp below.
    Row(
        modifier = Modifier
            .fillMaxWidth(dimension.widthFraction)
            .padding(horizontal = dimension.horizontalPaddingDp.dp)
            .padding(top = 20.dp)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f measures the column after the link, so a long title or subtitle wraps in the
        // remaining width instead of pushing the link off the row; the skeleton effect covers only
        // this column.
        Column(
            modifier = Modifier
                .weight(1f)
                .skeleton(isVisible = showAsSkeleton),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = section.textStyles.title,
            )
            // An empty subtitle is left out entirely, so no blank line is reserved under the
            // title.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = section.textStyles.subtitle,
                )
            }
        }
        // A null callback hides the link completely rather than showing a disabled one.
        if (onMoreItemsClick != null) {
            val moreTextButtonStyle = section.textStyles.moreTextButton
            // The factory result's text and inline content are packed into a Pair so the Text
            // below can take the first as its text and the second as its inline content.
            val inline = InlineIconTextFactory
                .create(
                    text = provideString(StringKey.Destination.Game.SeeAllBundle),
                    icon = rememberVectorPainter(Icons.Filled.KeyboardArrowRight),
                    iconColor = moreTextButtonStyle.color,
                    iconSize = 30.sp,
                    includeSpacing = false,
                ).run { text to inlineContent }
            // Because clickable comes before padding, the 10dp start gap is part of the touch
            // area.
            Text(
                text = inline.first,
                modifier = Modifier
                    .testTag("ShortBundleHeaderMoreItemsButton")
                    .clickable(
                        onClick = onMoreItemsClick,
                    )
                    .padding(start = 10.dp),
                inlineContent = inline.second,
                style = moreTextButtonStyle,
            )
        }
    }
}

@Composable
fun PreviewGameBundleHeader(
    containsMoreItemsClick: Boolean,
) {
    PreviewRoot {
        // True passes a no-op lambda so the link is drawn; false passes null to show the header
        // without it.
        val callback = if (containsMoreItemsClick) {
            {}
        } else {
            null
        }
        GameBundleHeader(
            title = "Title",
            subtitle = "Subtitle very very very very long, what would happen then?",
            onMoreItemsClick = callback,
            showAsSkeleton = false,
        )
    }
}

/**
 * Each call adds exactly one lazy item with no key, so the item is identified by its position in
 * the list.
 */
fun LazyListScope.gameBundleHeaderItem(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean,
) {
    item {
        GameBundleHeader(title = title, subtitle = subtitle, onMoreItemsClick = onMoreItemsClick, showAsSkeleton = showAsSkeleton)
    }
}
