/*
 * Hosts the game player screen, taking its GamePlayerConfig from the launch intent that
 * createIntent builds. onCreate enables edge-to-edge drawing, applies the orientation lock,
 * installs the back-press confirmation and then hands the config to the Compose root. The activity
 * ends through close() on both paths, from a confirmed back press or from the root's close
 * callback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerRoot
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker.LockOrientation
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.component.inject

class GamesDestinationPlayerActivity : AppCompatActivity(), AmaliaKoinComponent {

    /**
     * Read from the intent extras under ARG_CONFIG, the same key createIntent writes the config
     * to.
     */
    private val config: GamePlayerConfig by args(ARG_CONFIG)

    private val exitConfirmationDispatcher: AmaliaActionConfirmationDispatcher by inject()

    private val stringProvider: StringProvider by inject()

    private val systemUiManager: SystemUiVisibilityManager by inject()

    private val lockerFactory = OrientationLocker.Factory()

    private fun close() {
        finish()
    }

    // Only landscape games lock the orientation and hide the system UI.
    private fun lockOrientationOnLandscape() {
        // The when covers both orientations, so adding a new Orientation value fails to compile
        // until it is mapped here.
        val lockOrientation = when (config.orientation) {
            GamePlayerConfig.Orientation.Portrait -> LockOrientation.Portrait
            GamePlayerConfig.Orientation.Landscape -> LockOrientation.Landscape
        }

        if (lockOrientation == LockOrientation.Landscape) {
            val locker = lockerFactory.create(this, lockOrientation)
            // Registering the locker as a lifecycle observer lets it act on the activity's
            // lifecycle events without further calls from this class.
            lifecycle.addObserver(locker)
            systemUiManager.hide(this)
        }
    }

    private fun setupExitConfirmationDispatcher() {
        // Because this callback is enabled, a back press no longer finishes the activity on its
        // own. It only asks the dispatcher to confirm, and finishing happens only if the
        // dispatcher calls close.
        onBackPressedDispatcher.addCallback(this) {
            exitConfirmationDispatcher(
                stringProvider.getString(StringKey.Media.Game.ConfirmExitGame),
                ::close
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Runs after super.onCreate and before setContent, so the lock and back handling are in
        // place before the game UI is composed.
        lockOrientationOnLandscape()
        setupExitConfirmationDispatcher()

        setContent {
            GameDestinationPlayerRoot(
                config,
                ::close
            )
        }
    }

    companion object {
        private const val ARG_CONFIG = "ARG_CONFIG"

        fun createIntent(context: Context, config: GamePlayerConfig): Intent =
            Intent(context, GamesDestinationPlayerActivity::class.java)
                .putExtra(ARG_CONFIG, config)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
