/*
 * Sizes each pager page as a fraction of the available width plus page spacing and an extra pixel
 * spacing, rounded to whole pixels.
 */
package section.teasers.carousel

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

class PageSizing(
    private val pageWidth: Float,
    private val spacing: Float,
) : PageSize {
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int,
    ): Int = ((availableSpace + pageSpacing + spacing) * pageWidth).roundToInt()
}
