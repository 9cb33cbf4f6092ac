/*
 * Immutable value types for a resolved overlay theme built by GameOverlayThemeProvider: toolbar
 * and skeleton colors are already Compose Colors, while close and share icons stay plain Int
 * resource ids.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.ui.graphics.Color

internal data class GameOverlayTheme(
    val colors: Colors,
    val icons: Icons,
) {
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton,
    ) {
        data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color,
        )

        data class Skeleton(
            val background: Color,
            val highlight: Color,
        )
    }

    data class Icons(
        val closeIconRes: Int,
        val shareIconRes: Int,
    )
}
