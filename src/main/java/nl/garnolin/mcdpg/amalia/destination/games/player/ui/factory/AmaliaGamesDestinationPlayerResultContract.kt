/*
 * Connects the player screen to the Activity Result API. createIntent launches the screen through
 * the factory, and parseResult maps the returned code and Intent back to a result. The launched
 * screen reports a missing publication by finishing with the custom result code and an Intent
 * built by createGoneErrorIntent. Any other outcome, including cancel, reads as Success.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

class AmaliaGamesDestinationPlayerResultContract(private val factory: AmaliaGamesDestinationPlayerFactory) :
    ActivityResultContract<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>() {

    companion object {
        const val RESULT_CODE_GAME_PUBLICATION_NOT_AVAILABLE_ERROR = 2374982

        /**
         * The same key writes the payload here and reads it in parseResult, so both must stay in
         * sync.
         */
        private const val INTENT_KEY_ERROR = "GAME_PUBLICATION_NOT_AVAILABLE_ERROR"

        fun createGoneErrorIntent(
            errorPayload: AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone
        ): Intent {
            return Intent().apply {
                putExtra(
                    INTENT_KEY_ERROR,
                    errorPayload
                )
            }
        }
    }

    override fun createIntent(context: Context, input: AmaliaGamesDestinationPlayerConfig): Intent {
        return factory.create(context = context, config = input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AmaliaGamesDestinationPlayerResult {
        // The error path needs both the matching code and a non-null Intent; the error code with a
        // null Intent falls through to Success.
        return if (resultCode == RESULT_CODE_GAME_PUBLICATION_NOT_AVAILABLE_ERROR && intent != null) {
            // The typed getParcelableExtra overload exists only from Android 13, so older versions
            // use the deprecated generic one.
            val errorPayload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    INTENT_KEY_ERROR,
                    AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone>(INTENT_KEY_ERROR)
            }

            // A matching code without the payload throws IllegalArgumentException instead of
            // returning Success.
            requireNotNull(errorPayload)
        } else {
            AmaliaGamesDestinationPlayerResult.Success
        }
    }
}
