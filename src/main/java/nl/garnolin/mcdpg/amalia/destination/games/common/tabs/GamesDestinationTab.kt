/*
 * Renders one tab in a tab row, wrapped in a coach mark anchored below it. Colors and text style
 * come from LocalThemeData, with the label style picked by isSelected, and a click reports the
 * tab's index through onClick.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkAlignment
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData

@Composable
internal fun GamesDestinationTab(
    index: Int,
    title: String,
    coachMarkData: AmaliaCoachMarkProperties,
    isSelected: Boolean,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val tabsThemeData = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors

    // Only the label color and text style depend on selection; the tab background is always the
    // material background color.
    val data = if (isSelected) tabsThemeData.selected else tabsThemeData.default

    val coachMarkStyle = LocalThemeData.current.coachMark.toStyle()

    AmaliaCoachMark(
        properties = coachMarkData,
        style = coachMarkStyle,
        alignment = AmaliaCoachMarkAlignment.Bottom
    ) {
        // Remembering the lambda keyed on onClick and index keeps the same instance across
        // recompositions until either changes, so Tab gets a stable onClick.
        val onClickIndex =
            remember(onClick, index) {
                { onClick(index) }
            }
        Tab(
            selected = isSelected,
            onClick = onClickIndex,
            modifier = modifier
                .testTag("VariantTab")
                .background(color = colors.background),
            text = {
                Text(
                    text = title,
                    color = data.colors.label,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = data.textStyles.label
                )
            }
        )
    }
}
