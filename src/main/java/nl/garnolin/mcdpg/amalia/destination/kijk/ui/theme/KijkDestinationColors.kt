/*
 * Defines the colour roles of the Kijk pages and builds them from the host's Amalia theme.
 * Backgrounds, text, dividers and plain buttons take fixed AmaliaColors values. Brand and
 * play-button colours come from the theme's primary and secondary brand pairs. The result is
 * handed down through LocalKijkDestinationColors, which KijkDestinationThemeProvider fills.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaColors as AmaliaThemeColors

/**
 * Colour roles of the Kijk destination pages: a dark video wall whose brand accents come from the
 * host theme.
 */
public data class KijkDestinationColors(
    val background: Color,
    val container: Color,
    val topBar: Color,
    val text: Color,
    val divider: Color,
    val brand: Color,
    val onBrand: Color,
    val buttonContainer: Color,
    val buttonContent: Color,
    val outlinedButtonContainer: Color,
    val outlinedButtonContent: Color,
    val playButtonContainer: Color,
    val playButtonContent: Color,
) {
    public companion object {
        /**
         * Internal, so only this module can build a palette; code outside it reads the palette
         * from the composition local.
         */
        internal fun create(theme: AmaliaThemeColors): KijkDestinationColors =
            KijkDestinationColors(
                background = AmaliaColors.blackPearl,
                container = AmaliaColors.blackRussian,
                topBar = AmaliaColors.blackPearl,
                text = AmaliaColors.white,
                divider = AmaliaColors.vulcan,
                brand = theme.brandPrimary,
                onBrand = theme.onBrandPrimary,
                buttonContainer = AmaliaColors.white,
                buttonContent = AmaliaColors.black,
                outlinedButtonContainer = AmaliaColors.transparent,
                outlinedButtonContent = AmaliaColors.white,
                playButtonContainer = theme.brandSecondary,
                playButtonContent = theme.onBrandSecondary,
            )
    }
}

/**
 * Reading this outside KijkDestinationThemeProvider throws, since there is no default value.
 */
public val LocalKijkDestinationColors = staticCompositionLocalOf<KijkDestinationColors> {
    // As a static local, a change of the provided value recomposes the whole provided subtree, not
    // only the readers.
    error("KijkDestinationColors not provided")
}
