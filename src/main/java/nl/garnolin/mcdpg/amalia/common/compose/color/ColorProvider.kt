/*
 * Builds Compose colors either from an ARGB literal or from a color resource resolved against the
 * context's current theme.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

internal object ColorProvider {
    fun fromLiteral(value: Long) = Color(value)

    fun fromRes(context: Context, @ColorRes colorRes: Int): Color {
        return Color(context.resources.getColor(colorRes, context.theme))
    }
}
