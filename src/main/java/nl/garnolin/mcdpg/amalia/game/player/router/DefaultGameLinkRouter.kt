package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter

/**
 * Default [MCDPGGameLinkRouter] implementation that opens links in the browser through [BrowserIntentRouter].
 */
internal class DefaultGameLinkRouter : MCDPGGameLinkRouter {
    /**
     * Resolves the browser router from the Amalia Koin context on every call, so it works only
     * after Koin has been started.
     */
    override fun onOpenLink(activity: Activity, link: String) {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<BrowserIntentRouter>().openBrowser(activity, link)
    }
}
