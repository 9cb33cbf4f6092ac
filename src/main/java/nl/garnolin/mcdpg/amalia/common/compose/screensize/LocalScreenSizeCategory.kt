/*
 * Declares a static composition local for the screen size category with no usable default, so a
 * value must be provided above every reader.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Local composition to retrieve the screen size category.
 */
internal val LocalScreenSizeCategory = staticCompositionLocalOf<ScreenSizeCategory> {
    // Runs only when no provider encloses the read.
    throw AmaliaIllegalStateException("CompositionLocal LocalScreenSizeCategory not present - should be provided during root setup")
}
