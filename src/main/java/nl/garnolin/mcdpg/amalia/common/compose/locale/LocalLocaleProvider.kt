/*
 * Supplies the current Locale through composition, defaulting to the device default.
 */
package nl.garnolin.mcdpg.amalia.common.compose.locale

import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale

val LocalLocaleProvider = staticCompositionLocalOf { Locale.getDefault() }
