package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local holding the current [PremiumLabelStyle] for the [PremiumLabel][nl.garnolin.mcdpg.amalia.destination.podcast.ui.components.PremiumLabel].
 *
 * Provides a default style created by [PremiumLabelStyleProvider] when no custom style is set.
 */
internal val LocalPremiumLabelStyle: ProvidableCompositionLocal<PremiumLabelStyle> = staticCompositionLocalOf { PremiumLabelStyleProvider.create() }
