/*
 * Resolves a game from the ID carried in the launch intent, then either starts the authenticated
 * game overlay or shows an error toast. onCreate runs the lookup on the IO dispatcher and branches
 * on the result back on the main dispatcher. Success, failure and onStop all end in close, which
 * cancels the lookup job and finishes the activity. A spinner is made visible half a second after
 * creation.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Activity where the game is resolved from its ID before the game overlay is launched.
 * This Activity shows a spinner until the data is resolved and the game can be launched.
 */
internal class GameIdResolverActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver),
    AmaliaKoinComponent {

    companion object {
        private const val ARG_GAME_OVERLAY_INIT_CONFIG = "ARG_GAME_OVERLAY_INIT_CONFIG"
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * Creates a new Intent
         */
        fun newIntent(context: Context, initConfig: InitGameOverlayConfig): Intent {
            val intent = Intent(context, GameIdResolverActivity::class.java)
            intent.putExtra(ARG_GAME_OVERLAY_INIT_CONFIG, initConfig)
            return intent
        }
    }

    /**
     * Read lazily on first use. No extras at all, or a value of another type under the key, both
     * end in IllegalArgumentException.
     */
    private val initGameConfig: InitGameOverlayConfig by lazy {
        intent?.extras?.run {
            try {
                get(ARG_GAME_OVERLAY_INIT_CONFIG) as InitGameOverlayConfig
            } catch (ex: ClassCastException) {
                throw IllegalArgumentException("$ARG_GAME_OVERLAY_INIT_CONFIG argument is required.")
            }
        } ?: throw IllegalArgumentException("No arguments passed")
    }

    /**
     * The resolver is built with the game ID from the config. Its first access happens inside the
     * IO block in onCreate, so that is also where the intent extras are first read and may throw.
     */
    private val gameResolverUsecase: GameResolverUsecase by inject {
        parametersOf(initGameConfig.id)
    }

    private val errorToastFactory: ErrorToastFactory by inject()

    private val mainDispatcher: CoroutineDispatcher by inject(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    private val ioDispatcher: CoroutineDispatcher by inject(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    /**
     * Holds only the lookup coroutine, so close can cancel it. The spinner coroutine is not kept
     * here.
     */
    private var job: Job? = null

    // UI
    private val loadingIndicator: ProgressBar by lazy { findViewById(R.id.loading_indicator) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingIndicator()

        // Only Success and Failure results are acted on; any other result leaves the activity
        // waiting.
        job = main.launch {
            val result = withContext(ioDispatcher) {
                gameResolverUsecase.getAvailableGame()
            }
            if (result is AmaliaResult.Success) launchOverlay(result.value)
            else if (result is AmaliaResult.Failure) handleError(result.e)
        }
    }

    /**
     * Each access builds a new scope that is not bound to the activity lifecycle, so the lookup
     * and the spinner run in separate scopes.
     */
    private val main
        get() = CoroutineScope(mainDispatcher)

    /**
     * Once the activity leaves the foreground, the lookup is cancelled and the activity is
     * finished rather than resumed later.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun close() {
        job?.cancel()
        // This check keeps a second close from calling finish again, for example from onStop after
        // launchOverlay or handleError.
        if (!isFinishing) finish()
    }

    private fun handleError(e: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $e")

        // The activity is finished before the toast built from the error is shown.
        close()
        errorToastFactory.createFrom(e).show()
    }

    private fun launchOverlay(game: AmaliaGame) {
        // Orientation comes from the resolved game, while the user ID and deeplink params are
        // passed through from the init config.
        val config = GameOverlayConfig(
            gameId = game.id,
            gigyaUserId = initGameConfig.gigyaUserId,
            deeplinkParams = initGameConfig.deeplinkParams,
            isLandscape = game.isLandscape
        )
        startActivity(AuthGameOverlayFactory.createAuthGameOverlayIntent(this, config))
        // The overlay is started before this activity finishes.
        close()
    }

    private fun showLoadingIndicator() {
        main.launch {
            delay(SPINNER_DELAY)
            loadingIndicator.isVisible = true
        }
    }
}
