/*
 * Builds the Amalia theme values and hands them to composable content through composition locals.
 * AmaliaThemeProvider reads colors, icons and fonts from an AmaliaThemeModule resolved through
 * Koin. It picks the light or dark color set from the system setting and passes everything to
 * AmaliaTheme, which provides the values to the content. AmaliaPreviewTheme follows the same path
 * with fixed palette colors, a fixed drawable and Roboto, so it makes no Koin lookup.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toFontFamily
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.R
import nl.garnolin.mcdpg.amalia.theme.font.FontRoboto

@Composable
fun AmaliaThemeProvider(
    content: @Composable () -> Unit
) {
    // The lookup is not remembered, so it runs again each time this function recomposes and always
    // reflects the module's current theme.
    val themeModule: AmaliaThemeModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    val appColors = themeModule.theme.colors
    // isSystemInDarkTheme is read during composition, so a change of the system setting recomposes
    // this function and swaps the color set below.
    val lightMode = isSystemInDarkTheme().not()
    // Only the text color has separate light and dark values in the module; the brand and on-brand
    // colors are identical in both branches.
    val amaliaColors = if(lightMode) {
        AmaliaColors.light(
            brandPrimary = appColors.brandPrimary.toComposeColor(),
            brandSecondary = appColors.brandSecondary.toComposeColor(),
            onBrandPrimary = appColors.onBrandPrimary.toComposeColor(),
            onBrandSecondary = appColors.onBrandSecondary.toComposeColor(),
            text = appColors.text.light.toComposeColor(),
        )
    } else {
        AmaliaColors.dark(
            brandPrimary = appColors.brandPrimary.toComposeColor(),
            brandSecondary = appColors.brandSecondary.toComposeColor(),
            onBrandPrimary = appColors.onBrandPrimary.toComposeColor(),
            onBrandSecondary = appColors.onBrandSecondary.toComposeColor(),
            text = appColors.text.dark.toComposeColor(),
        )
    }

    val appIcons = themeModule.theme.icons
    val amaliaIcons = AmaliaIcons(
        premium = appIcons.premium
    )

    val appFonts = themeModule.theme.fonts
    // The title font feeds the heading styles and the body font feeds the body and button styles.
    val typography = AmaliaTypography.create(
        titleFont = appFonts.title.toFontFamily(),
        bodyFont = appFonts.body.toFontFamily()
    )

    AmaliaTheme(
        colors = amaliaColors,
        icons = amaliaIcons,
        typography = typography,
        content = { content() }
    )
}

/**
 * This is the single place where the three composition locals are set. Reading
 * LocalAmaliaTypography outside this scope hits its throwing default.
 */
@Composable
internal fun AmaliaTheme(
    colors: AmaliaColors,
    icons: AmaliaIcons,
    typography: AmaliaTypography,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalAmaliaColors provides colors,
        LocalAmaliaIcons provides icons,
        LocalAmaliaTypography provides typography,
        content = { content() }
    )
}

@Composable
fun AmaliaPreviewTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val amaliaColors = when(isDarkMode) {
        true -> AmaliaColors.dark(
            brandPrimary = AmaliaColorPalette.Red,
            brandSecondary = AmaliaColorPalette.Blue,
            onBrandPrimary = AmaliaColorPalette.White,
            onBrandSecondary = AmaliaColorPalette.White,
            text = AmaliaColorPalette.White
        )
        false -> AmaliaColors.light(
            brandPrimary = AmaliaColorPalette.Red,
            brandSecondary = AmaliaColorPalette.Blue,
            onBrandPrimary = AmaliaColorPalette.White,
            onBrandSecondary = AmaliaColorPalette.White,
            text = AmaliaColorPalette.Black
        )
    }

    val amaliaIcons = AmaliaIcons(
        premium = R.drawable.mcdpg_ic_premium
    )

    // Both families are Roboto, so in previews headings and body text differ only in size, weight
    // and line height.
    val titleFontFamily = FontRoboto.fontFamily
    val bodyFontFamily = FontRoboto.fontFamily

    val typography = AmaliaTypography.create(
        titleFont = titleFontFamily,
        bodyFont = bodyFontFamily
    )

    AmaliaTheme(
        colors = amaliaColors,
        icons = amaliaIcons,
        typography = typography,
        content = { content() }
    )
}
