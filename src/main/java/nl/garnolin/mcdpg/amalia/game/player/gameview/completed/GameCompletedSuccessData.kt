/*
 * Holds the title, subtitle, icon and optional close action that GameCompletedSuccess renders; a
 * null close means no close button is drawn.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

internal data class GameCompletedSuccessData(
    val title: String,
    val subtitle: String,
    val iconImage: AmaliaImageResource,
    val close: Close?
) {
    public data class Close(
        val closeText: String,
        val onClose: () -> Unit
    )
}
