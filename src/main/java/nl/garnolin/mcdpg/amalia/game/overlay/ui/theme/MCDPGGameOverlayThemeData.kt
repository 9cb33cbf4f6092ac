/*
 * Holds the game overlay's theme as plain resource IDs: colour resources for the toolbar
 * background and the close and share icon tints, and drawable resources for those two icons, each
 * with a default.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.game.overlay.R

public data class MCDPGGameOverlayThemeData(
    val colors: Colors = Colors(),
    val icons: Icons = Icons(),
) {
    data class Colors(
        @ColorRes val toolbarBackgroundRes: Int = R.color.white,
        @ColorRes val closeIconRes: Int = R.color.black,
        @ColorRes val shareIconRes: Int = R.color.black,
    )

    data class Icons(
        @DrawableRes val closeIconRes: Int = R.drawable.mcdpg_ic_close,
        @DrawableRes val shareIconRes: Int = R.drawable.mcdpg_ic_share,
    )
}
