/*
 * Decides how the home page uses horizontal space, based on the shared screen size category and
 * orientation. A private full-or-partial state drives both the width fraction and the padding
 * compensation, so the two always change together. Every property except the fixed padding is a
 * getter, so it reflects the current screen on each read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

internal class HomePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
) {
    companion object {
        private const val HORIZONTAL_PADDING_DP = 20
    }

    private enum class FractionState {
        Full, Partial
    }

    val horizontalPaddingDp: Int = HORIZONTAL_PADDING_DP

    /**
     * Partial only for landscape on a medium or larger screen. Any portrait screen, and a small
     * screen in landscape, count as full width.
     */
    private val fractionState: FractionState
        get() = when (screenSizeDimensionProvider.orientation) {
            Orientation.Portrait -> FractionState.Full
            Orientation.Landscape -> {
                when (screenSizeDimensionProvider.currentScreenSize) {
                    ScreenSizeCategory.Small -> FractionState.Full
                    ScreenSizeCategory.Medium, ScreenSizeCategory.Large, ScreenSizeCategory.ExtraLarge -> FractionState.Partial
                }
            }
        }

    /**
     * Gives the full 20 dp when the page is partial width (fraction 0.7) and 0 when it is full
     * width (fraction 1.0).
     */
    val horizontalPaddingCompensationDp: Int
        get() = when (fractionState) {
            FractionState.Partial -> horizontalPaddingDp
            FractionState.Full -> 0
        }

    val widthFraction: Float
        get() = when (fractionState) {
            FractionState.Full -> 1.0f
            FractionState.Partial -> 0.7f
        }

    /**
     * True only for a small screen in portrait. Every other combination of size and orientation
     * gives false.
     */
    val isSwimlaneLastItemMaxWidth: Boolean
        get() = when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> {
                when (screenSizeDimensionProvider.orientation) {
                    Orientation.Portrait -> true
                    Orientation.Landscape -> false
                }
            }
            ScreenSizeCategory.Medium, ScreenSizeCategory.Large, ScreenSizeCategory.ExtraLarge -> false
        }
}
