/*
 * Supplies snackbar colors through composition, falling back to oxford blue and white values where
 * no provider sets them.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Static, so providing a new value recomposes the whole provided subtree rather than only the
 * readers.
 */
internal val LocalAmaliaSnackbarColors = staticCompositionLocalOf {
    AmaliaSnackbarColors(
        AmaliaColors.oxfordBlue,
        AmaliaColors.white,
        AmaliaColors.white,
        AmaliaColors.oxfordBlue
    )
}
