/*
 * Gives composables a string provider through composition, using the NL locale when no provider is
 * set higher up.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

val LocalStringProvider = staticCompositionLocalOf {
    AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
}
