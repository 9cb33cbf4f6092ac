/*
 * Serves as the feedback launcher for both the games destination and its player by starting
 * GamesDestinationFeedbackActivity with an explicit intent.
 */
package app.games

import android.content.Context
import android.content.Intent
import com.pritefen.game.GamesDestinationFeedbackActivity
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher

class GamesFeedbackLauncher : MCDPGGamesDestinationFeedbackLauncher, MCDPGGamesDestinationPlayerFeedbackLauncher {

    override fun launchFeedback(
        activityContext: Context,
    ) {
        // The intent carries no flags, so activityContext should be an Activity; a non-activity
        // context would need FLAG_ACTIVITY_NEW_TASK.
        activityContext.startActivity(Intent(activityContext, GamesDestinationFeedbackActivity::class.java))
    }
}
