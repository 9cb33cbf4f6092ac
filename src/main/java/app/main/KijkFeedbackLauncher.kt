/*
 * Opens the Kijk feedback screen as a new activity each time the feedback launcher is invoked.
 */
package app.main

import android.content.Context
import android.content.Intent
import com.pritefen.kijk.KijkDestinationFeedbackActivity
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationFeedbackLauncher

class KijkFeedbackLauncher() : MCDPGKijkDestinationFeedbackLauncher {
    override fun invoke(activityContext: Context) {
        // The intent is explicit and carries no extras or flags.
        activityContext.startActivity(Intent(activityContext, KijkDestinationFeedbackActivity::class.java))
    }
}
