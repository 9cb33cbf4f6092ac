/*
 * Builds the theme for podcast destination previews from three parts: a string provider for the
 * requested locale, theme data for the theme type with fixed brand colours, and the default
 * premium label style. All three go to PodcastDestinationTheme, which wraps the content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.PodcastDestinationConfigColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.PodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PodcastDestinationPreviewTheme(
    themeType: MCDPGPodcastDestinationThemeType,
    locale: AmaliaSdkLocale,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit
) {
    // Remembered without keys, so this call site keeps one factory for as long as it stays in the
    // composition.
    val stringProviderFactory = remember {
        AmaliaStringProviderFactory()
    }
    // Keyed on locale: recomposing with the same locale reuses the provider, while switching from
    // NL to another locale creates a new one from the same factory.
    val stringProvider = remember(locale) {
        stringProviderFactory.createFromLocale(locale)
    }

    // Primary and secondary both render red in every preview theme type.
    val customColors = PodcastDestinationConfigColors(
        primary = Color.Red,
        secondary = Color.Red
    )

    // The java.util.Locale passed in carries only the language of the SDK locale.
    PodcastDestinationTheme(
        themeData = ThemeProvider.createThemeData(
            type = themeType,
            colors = customColors
        ),
        premiumLabelStyle = PremiumLabelStyleProvider.create(),
        stringProvider = stringProvider,
        destinationSpacing = destinationSpacing,
        locale = Locale(locale.language)
    ) {
        content()
    }
}
