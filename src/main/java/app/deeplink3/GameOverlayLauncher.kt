/*
 * Turns a deeplink target into a game overlay intent and starts it. The user id is read once from
 * the supplied provider, and the destination kind decides which overlay id and which extras go to
 * the factory.
 */
package app.deeplink3

import android.content.Context
import app.deeplink4.Deeplink.DeeplinkTarget
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

object GameOverlayLauncher {

    fun launch(
        context: Context,
        deeplink: DeeplinkTarget,
        gigyaUserIdProvider: () -> String?
    ) {
        val userId = gigyaUserIdProvider()
        // The when is used as a value, so it has to cover every Destination subtype; genre
        // overlays always get an empty extras map.
        val intent = when (val destination = deeplink.destination) {
            is DeeplinkTarget.Destination.Game -> MCDPGGameOverlayFactory.create(
                context,
                MCDPGGameOverlayId.Game(destination.id),
                userId,
                destination.extra
            )
            is DeeplinkTarget.Destination.Genre -> MCDPGGameOverlayFactory.create(
                context,
                MCDPGGameOverlayId.Genre(destination.id),
                userId,
                emptyMap()
            )
        }

        context.startActivity(intent)
    }

}
