package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity

/**
 * Implement this to intercept game links instead of opening them in the browser.
 */
public fun interface MCDPGGameLinkRouter {
    /**
     * Will be called whenever a link in the MCDPGGame requests to open a browser.
     *
     * @param activity The activity that the link is being opened from.
     * @param link The link that is being opened.
     */
    public fun onOpenLink(activity: Activity, link: String)
}
