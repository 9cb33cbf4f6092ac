/*
 * Turns a player config into an Intent that starts the verifier activity; the result contract
 * calls this to launch the player flow.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

class AmaliaGamesDestinationPlayerFactory {
    /**
     * Holds no state and only delegates to the activity's newIntent, so one instance can serve
     * every launch.
     */
    fun create(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent {
        return GamesDestinationPlayerVerifierActivity.newIntent(context = context, config = config)
    }
}
