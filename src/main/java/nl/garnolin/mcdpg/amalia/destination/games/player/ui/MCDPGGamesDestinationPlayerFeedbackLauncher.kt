package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context

/**
 * Allows to launch a feedback screen to the end user.
 */
public interface MCDPGGamesDestinationPlayerFeedbackLauncher {

    /**
     * Launches a feedback screen which allows the user to send feedback about the destination games experience.
     *
     * @param activityContext current activity context
     */
    public fun launchFeedback(activityContext: Context)
}
