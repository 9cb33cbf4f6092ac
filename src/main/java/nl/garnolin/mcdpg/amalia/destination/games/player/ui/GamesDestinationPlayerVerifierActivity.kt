/*
 * Checks that a game publication can be opened before the player starts. In onCreate, the
 * publication ID from the config extra is looked up on the IO dispatcher. A success builds a
 * player config and starts the intent returned by the auth factory. A failure is logged and
 * reported, then shown either as a gone result for the caller or as a toast. Either branch
 * finishes the activity, and onStop does too. The spinner only appears after a short delay, so
 * quick lookups never show it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

/**
 * Internal class containing a logic to verify a `Game Publication` before
 * sending it to `Games Destination` screen.
 */
internal class GamesDestinationPlayerVerifierActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_publication_verifier),
    AmaliaKoinComponent {

    /**
     * Lazy, so the extras are first read inside the lookup started in onCreate rather than when
     * the activity is constructed. An intent with no extras fails there with
     * IllegalArgumentException.
     */
    private val config by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        // A missing value fails with a NullPointerException, a value of another type with an IllegalArgumentException
        try {
            extras.get(ARG_CONFIG) as AmaliaGamesDestinationPlayerConfig
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$ARG_CONFIG argument is required.")
        }
    }

    private val repository: AmaliaGamesPublicationRepository by inject()
    private val authFactory: GamesDestinationPlayerAuthFactory by inject()
    private val errorToastFactory: ErrorToastFactory by inject()
    private val gamesReporting: AmaliaGamesDestinationReporting by inject()
    /**
     * The dispatchers come from DI under qualifiers instead of being fixed in code.
     */
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    /**
     * Lazy, because the view exists only after the layout passed to the constructor is inflated
     * during onCreate; it is first read after SPINNER_DELAY.
     */
    private val loadingIndicator by lazy { findViewById<ProgressBar>(R.id.loading_indicator) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The spinner runs in its own coroutine, separate from the lookup, so a slow lookup shows
        // it after 0.5 seconds while a fast one closes the activity first.
        showLoadingIndicator()
        lifecycleScope.launch(mainDispatcher) {
            // The lookup runs on the IO dispatcher, and the branch below resumes on the main
            // dispatcher, where starting activities and toasts happen.
            when (val result = withContext(ioDispatcher) { repository.getPublication(config.publicationId) }) {
                is AmaliaResult.Success -> launchActivity(gamePublication = result.value)
                is AmaliaResult.Failure -> handleError(e = result.e)
            }
        }
    }

    /**
     * Finishing on stop keeps the verifier out of the back stack once the player covers it or the
     * user leaves.
     */
    override fun onStop() {
        close()

        super.onStop()
    }

    private fun close() {
        // The guard avoids calling finish a second time, for example when launchActivity has
        // already closed and onStop follows.
        if (!isFinishing) finish()
    }

    /**
     * Reporting runs on the IO dispatcher before any UI feedback. The result for a gone
     * publication is set before close, so finish hands it to the caller.
     */
    private suspend fun handleError(e: Throwable) {
        log("Getting a game publication from ID: ${config.publicationId} failed: $e")
        withContext(ioDispatcher) {
            gamesReporting.reportException(throwable = e)
        }
        when (e) {
            is AmaliaGamePublicationGoneException -> handleGamePublicationGoneError(e = e)
            else -> errorToastFactory.createFrom(e = e).show()
        }
        close()
    }

    /**
     * Passes the title, message and call to action from the exception's dialog data back to the
     * caller, using the custom result code and an intent built by the result contract.
     */
    private fun handleGamePublicationGoneError(e: AmaliaGamePublicationGoneException) {
        val dialogData = e.dialogData
        setResult(
            GONE_ERROR_RESULT_CODE,
            AmaliaGamesDestinationPlayerResultContract.createGoneErrorIntent(
                AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(
                    title = dialogData.title,
                    message = dialogData.message,
                    cta = dialogData.cta
                )
            )
        )
    }

    private fun launchActivity(gamePublication: GamePublication) {
        // The when over the domain orientation is an expression, so it must cover every value; a
        // new orientation fails to compile until it is mapped here.
        val gamePlayerConfig = GamePlayerConfig(
            publicationId = gamePublication.publicationId,
            startParams = config.startParams,
            orientation = when (gamePublication.orientation) {
                GamePublication.Orientation.Portrait -> GamePlayerConfig.Orientation.Portrait
                GamePublication.Orientation.Landscape -> GamePlayerConfig.Orientation.Landscape
            }
        )
        // The auth factory supplies the intent to start, given this activity's context and the
        // player config.
        startActivity(authFactory.create(context = this, config = gamePlayerConfig))
        close()
    }

    private fun showLoadingIndicator() {
        lifecycleScope.launch(mainDispatcher) {
            delay(SPINNER_DELAY)
            loadingIndicator.isVisible = true
        }
    }

    companion object {
        private const val ARG_CONFIG = "ARG_CONFIG"
        private const val GONE_ERROR_RESULT_CODE = 2374982
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * This is the only shown place that sets ARG_CONFIG, which config reads back when the
         * activity starts.
         */
        fun newIntent(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent {
            val intent = Intent(context, GamesDestinationPlayerVerifierActivity::class.java)
            intent.putExtra(ARG_CONFIG, config)
            return intent
        }
    }
}
