package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * A simple composable to render the label chip in the carousel of selectable lists.
 * It is implemented so it can be used in the real implementation and as a placeholder during the skeleton loading.
 *
 * @param text The label of the chip.
 * @param isSelected Whether or not the chip is in the current selected state.
 * @param modifier [Modifier] to be applied to the layout corresponding to the Chip.
 * @param showAsSkeleton Whether or not the chip is being rendered as a placeholder
 * @param onClick Callback to be invoked when the chip is clicked.
 */
@Composable
internal fun SelectableChip(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    onClick: () -> Unit
) {
    // Both colors and text styles come from one theme entry, so switching selection swaps
    // background, label color and label style together.
    val style = if (isSelected) {
        LocalThemeData.current.carouselChips.selected
    } else {
        LocalThemeData.current.carouselChips.default
    }

    // Modifier order matters: clip comes before background and clickable, so the fill and the
    // touch ripple both stay inside the 5dp rounded corners. The skeleton modifier is applied
    // last, wrapping the already clipped and clickable chip.
    Box(
        modifier = modifier.testTag("SelectableChip")
            .clip(RoundedCornerShape(5.dp))
            .background(style.colors.background)
            .clickable(onClick = onClick)
            .skeleton(isVisible = showAsSkeleton),
        contentAlignment = Alignment.Center
    ) {
        // A single line with ellipsis keeps every chip the same height in the carousel; long
        // labels are cut instead of wrapping. The 10dp padding sits inside the clipped background,
        // so it adds to the colored area.
        Text(
            text = text,
            color = style.colors.label,
            style = style.textStyles.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(10.dp),
        )
    }
}

/**
 * BooleanPreviewProvider renders this preview once for each selection state.
 */
@Preview
@Composable
fun PreviewSelectableChipDark(
    @PreviewParameter(BooleanPreviewProvider::class) isSelected: Boolean
) = PreviewRoot(isDarkTheme = true) {
    SelectableChip(
        text = "Title",
        isSelected,
        onClick = { }
    )
}

@Preview
@Composable
fun PreviewSelectableChipLight(
    @PreviewParameter(BooleanPreviewProvider::class) isSelected: Boolean
) = PreviewRoot(isDarkTheme = false) {
    SelectableChip(
        text = "Top 10",
        isSelected,
        onClick = { }
    )
}
