package nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * The games theme data related to the divider element.
 *
 * @param color the [Color] used to tint the divider line.
 */
internal data class DividerThemeData(
    val color: Color
) {

    /**
     * Builds the divider theme from the shared material palette, so the divider follows the
     * palette's divider color.
     */
    class Factory {

        fun create(colors: ColorPalette): DividerThemeData {
            return DividerThemeData(color = colors.divider)
        }
    }
}
