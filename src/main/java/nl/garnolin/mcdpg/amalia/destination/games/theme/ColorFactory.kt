/*
 * Converts an AmaliaModuleSettingsColor into a Compose Color. Literal values are converted
 * directly, and resource ids are resolved through the Context held by the class.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

public class ColorFactory(
    private val context: Context,
) {

    /**
     * This when is an expression with no else branch, so it must cover every subtype of the color
     * type. A new subtype will not compile until it gets a branch here.
     */
    public fun create(color: AmaliaModuleSettingsColor): Color =
        when (color) {
            is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(color.value)
            is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, color.value)
        }
}
