package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context

/**
 * Interface for launching URLs in the host application.
 *
 * Used to open external links using a context provided by
 * the host application.
 */
public fun interface MCDPGGamesDestinationUrlLauncher {

    /**
     * Opens the given [url] to the user.
     *
     * @param activityContext The activity context used to launch the URL.
     * @param url The URL to open.
     */
    public fun onOpenUrl(activityContext: Context, url: String)
}
