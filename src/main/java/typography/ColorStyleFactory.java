/*
 * Builds embed theme color sets for dark or light mode. styleFor picks one of two private
 * builders, which pass the caller's two accent colors through unchanged and fill background,
 * content and surface with fixed values for that mode. A new Colors object is made on every call.
 */
package typography;

import androidx.compose.ui.graphics.ColorKt;

import elvenia.theme.ElveNiaEmbedThemeData;

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors;

public final class ColorStyleFactory {
    public static final ColorStyleFactory INSTANCE = new ColorStyleFactory();

    private ColorStyleFactory() {
    }

    private final ElveNiaEmbedThemeData.Colors createDarkStyle(long accentColor, long secondaryAccentColor) {
        long backgroundColor = ColorKt.Color(4280493094L);
        long contentColor = ColorKt.Color(4294967295L);
        long surfaceColor = ColorKt.Color(4282006333L);
        // Dark mode's sixth color comes from AmaliaColors white, where light mode uses its extra
        // dark gray.
        return new ElveNiaEmbedThemeData.Colors(backgroundColor, contentColor, accentColor, secondaryAccentColor, surfaceColor, AmaliaColors.INSTANCE.getWhite_0d7_KjU(), null);
    }

    private final ElveNiaEmbedThemeData.Colors createLightStyle(long accentColor, long secondaryAccentColor) {
        long backgroundColor = ColorKt.Color(4294309365L);
        long contentColor = ColorKt.Color(4284900966L);
        long surfaceColor = ColorKt.Color(4294967295L);
        return new ElveNiaEmbedThemeData.Colors(backgroundColor, contentColor, accentColor, secondaryAccentColor, surfaceColor, AmaliaColors.INSTANCE.getGrayExtraDark_0d7_KjU(), null);
    }

    public final ElveNiaEmbedThemeData.Colors styleFor(boolean isDark, long accentColor, long secondaryAccentColor) {
        return isDark ? createDarkStyle(accentColor, secondaryAccentColor) : createLightStyle(accentColor, secondaryAccentColor);
    }
}
