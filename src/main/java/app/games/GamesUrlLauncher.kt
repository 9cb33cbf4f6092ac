/*
 * Adapts the games destination's URL callback to a DeeplinkNavigator built once per launcher, so
 * each URL takes the article-or-deeplink path.
 */
package app.games

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationUrlLauncher

class GamesUrlLauncher(
    gameDeeplinkProvider: DeeplinkHandler
) : MCDPGGamesDestinationUrlLauncher {
    private val navigator = DeeplinkNavigator(gameDeeplinkProvider)

    override fun onOpenUrl(
        activityContext: Context,
        url: String
    ) {
        navigator.openUrl(activityContext, url)
    }
}
