/*
 * COMPACT is black with alpha 0xCC, about 80 percent opacity.
 */
package style

import androidx.compose.ui.graphics.Color

/** The gradient colours the teaser variants draw over their pictures. */
object TeaserVariant {
    val COMPACT = Color(0xCC000000)
}
