/*
 * Drawable resource IDs for the miniplayer's play, pause, stop and close buttons.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.annotation.DrawableRes

internal data class MiniplayerIcons(
    @DrawableRes val play: Int,
    @DrawableRes val pause: Int,
    @DrawableRes val stop: Int,
    @DrawableRes val close: Int
)
