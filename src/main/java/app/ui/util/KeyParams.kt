/*
 * Scroll position stored per key, with the params string it was saved under.
 */
package app.ui.util

internal data class KeyParams(
    val params: String,
    val index: Int,
    val scrollOffset: Int
)
