/*
 * Defines how the feedback screen is opened, given an Android Context from the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.content.Context

/**
 * Launcher of feedback screen.
 */
public interface MCDPGGamesDestinationFeedbackLauncher {

    public fun launchFeedback(activityContext: Context)
}
