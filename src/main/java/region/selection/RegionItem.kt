package region.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.pritefen.R as methaneenergyR
import theme.baseFont

/**
 * A clickable item representing a selectable region. Optionally highlights the start of the region
 * name and displays a remove button for recently selected regions.
 *
 * @param regionName The name of the region to present.
 * @param regionKey The key associated with [regionName].
 * @param isRecent Whether the region is recently selected.
 * @param isSelected Whether the region is already selected.
 * @param isPinned Whether the region is pinned.
 * @param removeFromRecentlySelected Called with [regionKey] when the remove button is tapped.
 * @param onRegionSelected Called with [regionKey] when the item is tapped.
 * @param highlight The prefix of [regionName] to highlight; only its length is used.
 */
@Composable
internal fun RegionItem(
    regionName: String,
    regionKey: String,
    isRecent: Boolean = false,
    isSelected: Boolean,
    isPinned: Boolean = false,
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    highlight: String? = null,
) {
    // The whole row is one tap target, and its semantics are replaced by the region name alone, so
    // screen readers announce only the name and not the icon or highlighted spans; the remove
    // button's description is therefore not read as part of the row.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable { onRegionSelected(regionKey) }
        .clearAndSetSemantics { contentDescription = regionName },
        verticalAlignment = Alignment.CenterVertically) {

        // The lighter icon tint is used only when the region is neither selected nor pinned;
        // either flag switches to the darker tint.
        val iconColor =
            if (!isSelected && !isPinned) methaneenergyR.color.energy_60 else methaneenergyR.color.energy_80
        Icon(
            painter = painterResource(
                id = if (isPinned) R.drawable.ic_region_item_selected else R.drawable.ic_region_item_blank),
            contentDescription = null,
            modifier = Modifier.padding(15.dp).height(24.dp),
            tint = colorResource(id = iconColor)
        )

        val regionNameColor =
            if (isSelected) methaneenergyR.color.energy_80 else methaneenergyR.color.energy_200
        // A null highlight falls through to the plain Text, which is the only branch that applies
        // the selected colour.
        highlight?.let {
            Text(text =
            buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorResource(id = methaneenergyR.color.energy_80))) {
                    // Assumes highlight is no longer than regionName; a longer highlight makes
                    // substring throw. Only the length is used, so a highlight "Ca" on "Canada"
                    // colours "Ca" and leaves "nada" in the normal colour even if the letters
                    // differ.
                    append(regionName.substring(0, highlight.length))
                }
                // Annotates the rest of the name, using it as both tag and value
                pushStringAnnotation(
                    tag = regionName.substring(highlight.length),
                    annotation = regionName.substring(highlight.length)
                )
                // The rest of the name always uses the unselected colour here, so isSelected has
                // no effect on text colour while a highlight is given.
                withStyle(style = SpanStyle(color = colorResource(id = methaneenergyR.color.energy_200))) {
                    append(regionName.substring(highlight.length))
                }
                // Closes the annotation pushed above so it spans only the unhighlighted remainder.
                pop()
            },
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    textAlign = TextAlign.Start,
                    fontFamily = FontFamily(baseFont())
                ),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
        } ?: Text(
            text = regionName,
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 18.sp,
                textAlign = TextAlign.Start,
                color = colorResource(id = regionNameColor),
                fontFamily = FontFamily(baseFont())
            ),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)

        // The remove button is shown only for recent regions and sits outside the row's cleared
        // semantics, so it stays separately focusable with its own description.
        if (isRecent) {
            IconButton(onClick = {
                removeFromRecentlySelected(regionKey)
            }, modifier = Modifier) {
                // The test tag embeds regionKey so each row's remove button can be found
                // individually in tests.
                Icon(painter = painterResource(R.drawable.ic_remove_recent_region),
                    contentDescription = stringResource(id = methaneenergyR.string.remove_recent_region_description, regionName),
                    modifier = Modifier.padding(15.dp).height(24.dp).testTag("remove_recent_region_${regionKey}"),
                    tint = colorResource(id = methaneenergyR.color.energy_40))
            }
        }
    }
}

/**
 * A header row whose text is marked as a heading for accessibility services.
 *
 * @param text The header text to render on screen.
 */
@Composable
internal fun RegionSelectHeader(text: String) {
    // Marking the row as a heading lets accessibility services jump between section headers.
    Row(modifier = Modifier
        .fillMaxWidth()
        .semantics { heading() },
        verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 18.sp,
                textAlign = TextAlign.Start,
                color = colorResource(id = methaneenergyR.color.energy_40),
                fontFamily = FontFamily(baseFont())
            ),
            modifier = Modifier.padding(15.dp).heightIn(min = 24.dp))
    }
}

/**
 * A divider separating the alphabetical groups, marked as a heading for accessibility services.
 *
 * @param newKey The text shown in the divider.
 */
@Composable
internal fun RegionAlphabeticDivider(newKey: String) {
    // The divider is also a heading, so alphabetical groups can be navigated like the section
    // headers.
    Row(modifier = Modifier
        .fillMaxWidth()
        .semantics { heading() },
        verticalAlignment = Alignment.CenterVertically) {
        // Font size exceeds the line height here, so glyphs may extend past the line box; the
        // minimum height keeps the row at least 24dp tall.
        Text(
            text = newKey,
            style = TextStyle(
                fontSize = 22.sp,
                lineHeight = 18.sp,
                textAlign = TextAlign.Start,
                color = colorResource(id = methaneenergyR.color.energy_80),
                fontFamily = FontFamily(baseFont())
            ),
            modifier = Modifier.padding(15.dp).heightIn(min = 24.dp)
        )
    }
}
