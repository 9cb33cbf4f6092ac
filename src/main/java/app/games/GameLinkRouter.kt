/*
 * Implements the game player's link router by resolving each link through DeeplinkHandler. Once
 * the bundle is emitted, it closes the calling activity unless the bundle's action is one of
 * nativeLinkTypes.
 */
package app.games

import android.app.Activity
import app.deeplink.DeepLinkNavigationBundle
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter

class GameLinkRouter(
    private val deeplinkHandler: DeeplinkHandler,
) : MCDPGGameLinkRouter {

    override fun onOpenLink(
        activity: Activity,
        link: String,
    ) {
        // The callback fires on the main dispatcher after the flow emit, so finish() runs on the
        // main thread.
        deeplinkHandler.handleDeeplink(link) { onLinkOpened(activity, it) }
    }

    // Links handled natively keep the game screen open; all others close it.
    private fun onLinkOpened(
        activity: Activity,
        deeplink: DeepLinkNavigationBundle,
    ) {
        if (!nativeLinkTypes.contains(deeplink.action)) {
            activity.finish()
        }
    }

    companion object {
        /**
         * Matched by exact, case-sensitive string equality against the bundle's action.
         */
        private val nativeLinkTypes = setOf("HANDLE_MAILTO_NATIVELY", "HANDLE_EXTERNAL_DOMAIN", "inapp_browser")
    }
}
