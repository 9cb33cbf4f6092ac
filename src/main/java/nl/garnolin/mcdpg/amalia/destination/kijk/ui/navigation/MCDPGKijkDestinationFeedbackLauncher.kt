package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import android.content.Context

/**
 * Callback to show feedback. The Context provided is an Activity Context.
 */
fun interface MCDPGKijkDestinationFeedbackLauncher {

    /**
     * Must be given an Activity context, not the application context.
     */
    operator fun invoke(activityContext: Context)
}
