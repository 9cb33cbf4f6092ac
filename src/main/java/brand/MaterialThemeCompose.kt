/*
 * Defines the app's Compose theme and the shared text styles, colours and switch colours that
 * screens read from it. MaterialThemeCompose builds a Material palette from colour resources,
 * picking light or dark by the system setting, and installs branded text-selection colours for
 * everything it wraps. The Colors extensions and style getters are @Composable and read resources
 * on each access, so they must be read during composition and follow the current configuration.
 * Fonts come from BrandSpecificAttributes, so each style's typeface depends on what that object
 * returns when the style is read.
 */
package brand

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Wrap screen content in this so MaterialTheme.colors and LocalTextSelectionColors hold the
 * branded values; content outside it keeps Material defaults.
 */
@Composable
fun MaterialThemeCompose(content: @Composable () -> Unit) {
    // Only primary, primaryVariant and background are set; every other slot keeps the lightColors
    // defaults.
    val colorLight = lightColors(
        primary = colorResource(R.color.theme_color),
        primaryVariant = colorResource(R.color.theme_color_dark),
        background = colorResource(R.color.theme_color_background)
    )

    // Uses the same three resources as the light palette, so the two palettes differ only in the
    // darkColors defaults for the unset slots, plus whatever the resources themselves resolve to
    // in the current configuration.
    val colorDark = darkColors(
        primary = colorResource(R.color.theme_color),
        primaryVariant = colorResource(R.color.theme_color_dark),
        background = colorResource(R.color.theme_color_background)
    )

    // The selection colours are provided inside MaterialTheme's content, so they take precedence
    // over the selection colours MaterialTheme derives from the palette.
    MaterialTheme(
        colors = if (isSystemInDarkTheme()) colorDark else colorLight,
        typography = Typography(),
        content = {
            CompositionLocalProvider(
                LocalTextSelectionColors provides brandedTextSelectionColors(),
                content = content
            )
        }
    )
}

/**
 * The receiver is never read; the value comes straight from resources, so it is the same under the
 * light and dark palettes.
 */
val Colors.brandColor: Color
    @Composable get() = colorResource(R.color.brand_color)

val Colors.primaryToolbarBackgroundColor: Color
    @Composable get() = colorResource(R.color.theme_color_primary)

val Colors.regionToolbarBackgroundColor: Color
    @Composable get() = colorResource(R.color.theme_color_region)

val Colors.primaryBackgroundColor: Color
    @Composable get() = colorResource(R.color.theme_color_background)

val Colors.primaryTextColor: Color
    @Composable get() = colorResource(R.color.theme_color_primary_text)

// Selection handles use the brand colour, the selection highlight a translucent variant of it.
@Composable
private fun brandedTextSelectionColors(): TextSelectionColors {
    // Setting alpha to 0.4f keeps the brand colour's RGB at 40% opacity. An opaque brand colour
    // therefore becomes a highlight through which 60% of what lies underneath shows.
    return TextSelectionColors(
        backgroundColor = MaterialTheme.colors.brandColor.copy(alpha = 0.4f),
        handleColor = MaterialTheme.colors.brandColor
    )
}

/**
 * Built anew on each read, so the toolbar colour and font follow the current resources and brand
 * font.
 */
val ToolbarTitleTextStyle: TextStyle
    @Composable get() = TextStyle(
        color = colorResource(R.color.theme_color_toolbar_text),
        fontSize = 22.sp,
        fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
        textAlign = TextAlign.Center
    )

/**
 * The fontFamily parameter takes a single Font and wraps it in a FontFamily. The Color.Unspecified
 * default leaves the colour to whatever the style is merged with. With the defaults, a call gives
 * 12sp start-aligned text in the primary brand font, without decoration.
 */
@Composable
fun teaserLabelTextStyle(
        color: Color = Color.Unspecified,
        fontFamily: Font = BrandSpecificAttributes.getPrimaryBrandStyle(),
        fontSize: TextUnit = 12.sp,
        textDecoration: TextDecoration? = null
): TextStyle {
    return TextStyle(
        color = color,
        fontSize = fontSize,
        fontFamily = FontFamily(fontFamily),
        textDecoration = textDecoration,
        textAlign = TextAlign.Start
    )
}

/**
 * This is a getter, not a stored value, so it always reflects
 * BrandSpecificAttributes.getPrimaryBrandStyle() at the time it is read.
 */
val defaultFontFamily: Font
    get() = BrandSpecificAttributes.getPrimaryBrandStyle()

/**
 * White 16sp text in the font returned by getSecondaryBrandStyleAlias, not getSecondaryBrandStyle.
 */
val regionPromotionTitle: TextStyle
    @Composable get() = TextStyle(
        color = colorResource(R.color.white),
        fontSize = 16.sp,
        fontFamily = FontFamily(BrandSpecificAttributes.getSecondaryBrandStyleAlias()),
        textAlign = TextAlign.Start
    )

/**
 * No textAlign is set, so alignment comes from the style this is merged with.
 */
val buttonStyle: TextStyle
    @Composable get() = TextStyle(
        color = colorResource(R.color.theme_color_primary_text),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(BrandSpecificAttributes.getSecondaryBrandStyle())
    )

/**
 * This and the next three styles share the primary brand font; they differ only in colour resource
 * and size, and localNewsSecondaryTextStyle sets no alignment.
 */
@Composable
fun compactTeaserTitleTextStyle(): TextStyle = TextStyle(
    color = colorResource(R.color.compact_teaser_title),
    fontSize = 16.sp,
    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
    textAlign = TextAlign.Start
)

@Composable
fun defaultTitleTextStyle(): TextStyle = TextStyle(
    color = colorResource(R.color.theme_color_primary_text),
    fontSize = 16.sp,
    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
    textAlign = TextAlign.Start
)

@Composable
fun localNewsTitleTextStyle(): TextStyle = TextStyle(
    color = colorResource(R.color.teaser_audio_headline),
    fontSize = 18.sp,
    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
    textAlign = TextAlign.Start
)

@Composable
fun localNewsSecondaryTextStyle(): TextStyle = TextStyle(
    color = colorResource(R.color.teaser_audio_link_section),
    fontSize = 12.sp,
    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle())
)

/**
 * Only this style uses the accent font.
 */
val articleDetailHeader: TextStyle
    @Composable get() = TextStyle(
        color = colorResource(R.color.theme_color_primary_text),
        fontSize = 19.sp,
        fontFamily = FontFamily(BrandSpecificAttributes.getAccentStyle()),
        textAlign = TextAlign.Start
    )

/**
 * No fontFamily is set, so the typeface comes from the style this is merged with.
 */
val articleDetailMetaCaption: TextStyle
    @Composable get() = TextStyle(
        color = colorResource(R.color.webview_caption_color),
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    )

/**
 * All four thumb slots are white. Checked states use switchThumbChecked for border, track and
 * icon, and unchecked states use switchTrackChecked for all three. Each disabled slot repeats its
 * enabled counterpart, so a disabled switch looks the same as an enabled one.
 */
val switchColorsDefault: SwitchColors
    @Composable get() = SwitchColors(
        checkedThumbColor = colorResource(R.color.white),
        disabledCheckedThumbColor = colorResource(R.color.white),
        uncheckedThumbColor = colorResource(R.color.white),
        disabledUncheckedThumbColor = colorResource(R.color.white),
        checkedBorderColor = colorResource(R.color.switchThumbChecked),
        disabledCheckedBorderColor = colorResource(R.color.switchThumbChecked),
        uncheckedBorderColor = colorResource(R.color.switchTrackChecked),
        disabledUncheckedBorderColor = colorResource(R.color.switchTrackChecked),
        checkedTrackColor = colorResource(R.color.switchThumbChecked),
        disabledCheckedTrackColor = colorResource(R.color.switchThumbChecked),
        uncheckedTrackColor = colorResource(R.color.switchTrackChecked),
        disabledUncheckedTrackColor = colorResource(R.color.switchTrackChecked),
        checkedIconColor = colorResource(R.color.switchThumbChecked),
        disabledCheckedIconColor = colorResource(R.color.switchThumbChecked),
        uncheckedIconColor = colorResource(R.color.switchTrackChecked),
        disabledUncheckedIconColor = colorResource(R.color.switchTrackChecked)
    )
