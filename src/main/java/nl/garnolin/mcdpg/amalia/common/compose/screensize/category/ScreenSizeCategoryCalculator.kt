package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException

/**
 * A class that can calculate the screen size category for a given [Dp] value.
 */
internal class ScreenSizeCategoryCalculator {

    /**
     * Calculate the screen size category for the given [dp] value.
     *
     * @throws AmaliaIllegalArgumentException When the given [dp] value is invalid.
     *
     * @return The screen size category.
     */
    fun calculate(dp: Dp): ScreenSizeCategory {
        // Branches are checked from the largest threshold down, so each width lands in the highest
        // category it reaches; for example 800.dp passes LARGE (768) and becomes Large. Reordering
        // the checks would send every non-negative value to Small.
        return when {
            dp >= InitialDp.EXTRA_LARGE -> ScreenSizeCategory.ExtraLarge
            dp >= InitialDp.LARGE -> ScreenSizeCategory.Large
            dp >= InitialDp.MEDIUM -> ScreenSizeCategory.Medium
            // The lower bound is inclusive, so 0.dp is Small; only negative widths (and NaN, which
            // fails every comparison) reach the throwing branch.
            dp >= InitialDp.SMALL -> ScreenSizeCategory.Small
            // Every value that can come here is smaller than 0 and that will never be valid.
            else -> throw AmaliaIllegalArgumentException("Cannot calculate screen size category for invalid dp value: $dp")
        }
    }

    /**
     * This object contains the initial dp values for the different screen size categories.
     */
    private object InitialDp {

        /**
         * The initial dp value for the small screen size category.
         */
        val SMALL = 0.dp

        /**
         * The initial dp value for the medium screen size category.
         */
        val MEDIUM = 500.dp

        /**
         * The initial dp value for the large screen size category.
         */
        val LARGE = 768.dp

        /**
         * The initial dp value for the extra large screen size category.
         */
        val EXTRA_LARGE = 1024.dp
    }
}
