/*
 * Forwards link-open requests to the module's configured router, or to the browser-opening
 * default, along with the current activity.
 */
package nl.garnolin.mcdpg.amalia.game.player.router

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

internal class LinkRouter(
    gameUiModule: AmaliaGamePlayerModule,
    private val amaliaLifecycle: AmaliaLifecycle,
) {
    private val router = gameUiModule.linkRouter ?: DefaultGameLinkRouter()

    fun onOpenLink(link: String) {
        // Inside the lambda, this is the activity, which is passed as the router's activity
        // argument.
        amaliaLifecycle.withActivity { router.onOpenLink(this, link) }
    }
}
