package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig

/**
 * Entry point that turns an overlay id into a launchable intent; the caller is responsible for
 * starting it.
 */
object MCDPGGameOverlayFactory {

    /**
     * Creates an intent which starts a new Activity with the
     * Amalia Game Overlay UI.
     *
     * @param context the [Context]
     * @param id the overlay id
     * @param deeplinkParams additional deeplink params passed
     * on with the overlay configuration.
     *
     * @see nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
     */
    fun create(
        context: Context,
        id: MCDPGGameOverlayId,
        gigyaUserId: String?,
        deeplinkParams: Map<String, String>
    ): Intent {
        // The overlay is not started directly: the intent goes through GameIdResolverActivity with
        // the raw id, user id and deeplink params bundled into one config.
        return GameIdResolverActivity.newIntent(
            context = context,
            initConfig = InitGameOverlayConfig(
                id = id,
                gigyaUserId = gigyaUserId,
                deeplinkParams = deeplinkParams
            )
        )
    }
}
