/*
 * The tint is the fixed Compose white, not a value taken from the theme.
 */
package ui.brush

/** Colours of the collections toolbar, drawn over the collection's dark cover. */
object ColorUtils {
    object Color {
        val tint = androidx.compose.ui.graphics.Color.White
    }
}
