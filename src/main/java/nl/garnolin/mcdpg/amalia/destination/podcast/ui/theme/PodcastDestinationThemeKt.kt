/*
 * Wraps destination UI so its composables read theme data, premium label style, strings, spacing
 * and locale from composition locals instead of taking them as parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyle

/**
 * Content that reads LocalPodcastDestinationTheme outside this wrapper throws, because that local
 * has no default. All five values are supplied together, so a nested call overrides each of them
 * for its subtree.
 */
@Composable
internal fun PodcastDestinationTheme(
    themeData: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    locale: Locale,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalPodcastDestinationTheme provides themeData,
        LocalPremiumLabelStyle provides premiumLabelStyle,
        LocalStringProvider provides stringProvider,
        LocalDestinationSpacing provides destinationSpacing,
        LocalLocaleProvider provides locale,
    ) {
        // Content is composed inside the provider scope, so every descendant sees these values.
        content()
    }
}
