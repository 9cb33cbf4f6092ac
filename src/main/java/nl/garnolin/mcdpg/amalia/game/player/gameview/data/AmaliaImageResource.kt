/*
 * Names an image either by a remote URL string or by a local drawable resource id.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import androidx.annotation.DrawableRes

internal sealed interface AmaliaImageResource {

    data class Url(val url: String) : AmaliaImageResource

    data class Local(@DrawableRes val resId: Int) : AmaliaImageResource
}
