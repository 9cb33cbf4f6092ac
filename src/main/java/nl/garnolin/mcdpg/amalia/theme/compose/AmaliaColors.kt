/*
 * Groups five theme colors, two brand colors, the colors drawn on them and the text color, into
 * one value that LocalAmaliaColors hands to composables. As a data class it compares by field
 * values and offers copy(), so one color can be swapped while the rest stay.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.ui.graphics.Color

public data class AmaliaColors(
    val brandPrimary: Color,
    val brandSecondary: Color,
    val onBrandPrimary: Color,
    val onBrandSecondary: Color,
    val text: Color,
) {
    public companion object {
        /**
         * Passes each argument to the same-named field unchanged, as light does too, so callers
         * always supply all five colors.
         */
        public fun dark(
            brandPrimary: Color,
            brandSecondary: Color,
            onBrandPrimary: Color,
            onBrandSecondary: Color,
            text: Color,
        ): AmaliaColors =
            AmaliaColors(
                brandPrimary = brandPrimary,
                brandSecondary = brandSecondary,
                onBrandPrimary = onBrandPrimary,
                onBrandSecondary = onBrandSecondary,
                text = text,
            )

        public fun light(
            brandPrimary: Color,
            brandSecondary: Color,
            onBrandPrimary: Color,
            onBrandSecondary: Color,
            text: Color,
        ): AmaliaColors =
            AmaliaColors(
                brandPrimary = brandPrimary,
                brandSecondary = brandSecondary,
                onBrandPrimary = onBrandPrimary,
                onBrandSecondary = onBrandSecondary,
                text = text,
            )
    }
}
