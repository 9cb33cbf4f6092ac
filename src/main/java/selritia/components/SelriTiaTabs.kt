/*
 * Draws a tab row with one tab per SelriTiaTab entry, labelled from string resources, with a
 * bordered indicator under the selected tab. Selection is hoisted to the caller: the row only
 * reports clicks through onTabSelect. The highlight moves only when the caller passes the new
 * index back as selectedTab.
 */
package selritia.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.BrandSpecificAttributes

/**
 * Tab order and indices follow SelriTiaTab.entries, so selectedTab must be a valid index into that
 * list or the indicator lookup below throws.
 */
@Composable
fun SelriTiaTabs(selectedTab: Int, onTabSelect: (Int) -> Unit) {
    // Labels are resolved in entries order, so a title's position here is the index sent to
    // onTabSelect and compared with selectedTab.
    val styles = SelriTiaTab.entries.map { stringResource(it.label) }
    // Every tab uses this one style, selected or not; selected and unselected tabs differ only by
    // the content colours set on each Tab.
    val selectedTextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle())
    )
    // The indicator lambda gets one position per tab and picks the selected one.
    // tabIndicatorOffset then uses that position to place and size the indicator.
    TabRow(
        selectedTabIndex = selectedTab,
        containerColor = colorResource(R.color.clr_peri6),
        indicator = { tabPositions ->
            TabIndicator(
                Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab])
            )
        },
        divider = {
            HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.clr_brown4))
        }
    ) {
        // A click only calls onTabSelect with that tab's index, even for the tab already selected;
        // nothing here changes the selection.
        styles.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedTab,
                onClick = { onTabSelect(index) },
                text = {
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = selectedTextStyle
                    )
                },
                selectedContentColor = colorResource(R.color.clr_brown4),
                unselectedContentColor = colorResource(R.color.clr_peri2)
            )
        }
    }
}

@Composable
private fun TabIndicator(modifier: Modifier) {
    // fillMaxWidth takes the width that tabIndicatorOffset assigns, so the 2 dp rounded border
    // spans the selected tab's width.
    Spacer(
        modifier
            .fillMaxWidth()
            .border(2.dp, colorResource(R.color.clr_brown4), RoundedCornerShape(6.dp))
    )
}
