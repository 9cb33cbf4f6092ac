/*
 * The single inject method fills the games feedback activity's injected fields.
 */
package games

import com.pritefen.game.GamesDestinationFeedbackActivity

/**
 * Injects the games feedback activity (its Hilt base asks the activity component for this).
 */
interface GamesDestinationFeedbackComponent {
    fun inject(activity: GamesDestinationFeedbackActivity)
}
