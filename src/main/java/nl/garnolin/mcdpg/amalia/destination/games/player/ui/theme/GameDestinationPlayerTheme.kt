/*
 * Holds the game destination player's styling as nested immutable data classes: toolbar and
 * skeleton colors, icon resource ids, and the bottom sheet's colors, text styles and two buttons.
 * Nothing here computes values. Data-class equality and copy let a variant theme be built by
 * changing a single field.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class GameDestinationPlayerTheme(
    val colors: Colors,
    val icons: Icons,
    val bottomSheet: BottomSheet,
) {
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton,
    ) {

        data class Toolbar(
            val premium: ToolbarColors,
            val default: ToolbarColors,
        ) {

            data class ToolbarColors(
                val isDarkStatusBarIcons: Boolean,
                val icons: Color,
                val background: Color,
            )
        }

        data class Skeleton(
            val background: Color,
            val highlight: Color,
        )
    }

    /**
     * Icon ids are plain non-null Ints, unlike FontFamilyFactory's nullable font id, so every icon
     * must be supplied.
     */
    data class Icons(
        val closeIconRes: Int,
        val shareIconRes: Int,
        val feedbackIconRes: Int,
        val premiumIconRes: Int,
    )

    data class BottomSheet(
        val closeIconColor: Color,
        val background: Color,
        val title: TextStyle,
        val body: TextStyle,
        val ctaButton: Button,
        val secondaryButton: Button,
    )

    /**
     * Used by both ctaButton and secondaryButton. Its nested Colors type is separate from the
     * theme-level Colors, despite the shared name.
     */
    data class Button(
        val colors: Colors,
        val cornerRadius: Float,
        val capitalisation: Capitalisation,
    ) {
        data class Colors(
            val background: Color,
            val label: Color,
            val border: Color,
        )

        enum class Capitalisation {
            AllCaps, NoTransform
        }
    }
}
