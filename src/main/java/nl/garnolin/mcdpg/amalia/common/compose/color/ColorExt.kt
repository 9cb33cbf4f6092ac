/*
 * Derives translucent variants by copying a color with only its alpha replaced.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

val Color.alpha10: Color
    get() = copy(alpha = 0.1f)

val Color.alpha50: Color
    get() = copy(alpha = 0.5f)
