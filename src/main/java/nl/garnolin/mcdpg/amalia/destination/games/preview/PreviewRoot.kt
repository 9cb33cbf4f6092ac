/*
 * Reads the current Android Context from composition and passes it, with a theme flag, a locale
 * and spacing, to PreviewTheme, which wraps content; by default it uses a dark theme, the NL
 * locale and default spacing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * Generic root to preview components.
 */
@Composable
fun PreviewRoot(
    isDarkTheme: Boolean = true,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    PreviewTheme(context, isDarkTheme, locale, destinationSpacing) {
        content.invoke()
    }
}
