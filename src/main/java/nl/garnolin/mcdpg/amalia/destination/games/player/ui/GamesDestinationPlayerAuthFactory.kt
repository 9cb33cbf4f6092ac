/*
 * Builds the intent that opens the game player behind an authentication gate. The returned intent
 * targets AmaliaAuthGateActivity, carrying the publication id as auth content.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

class GamesDestinationPlayerAuthFactory {

    /**
     * The queue holds a single action, starting the player activity with this config.
     */
    private fun createIntentStack(context: Context, config: GamePlayerConfig): AmaliaAuthActionQueue {
        return AmaliaAuthActionQueue(
            listOf(
                AmaliaAuthAction.StartIntent(
                    AmaliaAuthAction.StartIntent.Type.Activity,
                    GamesDestinationPlayerActivity.createIntent(context, config)
                )
            )
        )
    }

    fun create(context: Context, config: GamePlayerConfig): Intent {
        return AmaliaAuthGateActivity.newIntent(
            context,
            MCDPGGamePublicationAuthContent(config.publicationId),
            createIntentStack(context, config)
        )
    }
}
