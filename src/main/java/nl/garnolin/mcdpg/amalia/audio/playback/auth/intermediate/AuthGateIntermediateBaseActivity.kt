/*
 * Shows a loading screen while a subclass fetches auth content on the IO dispatcher, then either
 * opens the auth gate activity with that content and the subclass's action queue, or logs the
 * failure, finishes and shows a toast. The coroutine is stored in job so that close() can cancel
 * it. close() is reached from success, failure and onStop. Every finish uses the still animation
 * for both enter and exit.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthLoadingContent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

/**
 * Base activity that retrieves [MCDPGAudioAuthContent] as part of an auth action and then passes it through to [AmaliaAuthGateActivity].
 */
internal abstract class AuthGateIntermediateBaseActivity : AppCompatActivity(), AmaliaKoinComponent {

    abstract val actionQueue: AmaliaAuthActionQueue

    private val toastFactory: AuthGateIntermediateToastFactory by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    /**
     * A new scope is built on each access, so cancellation goes through the stored job rather than
     * this scope.
     */
    private val main get() = CoroutineScope(mainDispatcher)

    /**
     * Stays null until onCreate launches the fetch, so close() before then has nothing to cancel.
     */
    private var job: Job? = null

    /**
     * This method is implicitly run on [ioDispatcher].
     */
    abstract suspend fun getAuthContent(): AmaliaResult<MCDPGAudioAuthContent>

    /**
     * The isFinishing check keeps a second close(), such as onStop after launchAuthGate, from
     * calling finish() again.
     */
    private fun close() {
        job?.cancel()
        if (!isFinishing) {
            finish()
        }
    }

    private fun createAuthGateIntent(authContent: MCDPGAudioAuthContent): Intent {
        return AmaliaAuthGateActivity.newIntent(this, authContent, actionQueue)
    }

    private fun handleError(e: Throwable) {
        log("Failure in intermediate auth gate: $e")
        close()
        toastFactory.createFrom(e).show()
    }

    private fun launchAuthGate(authContent: MCDPGAudioAuthContent) {
        // The gate is started before closing, so it opens over this activity as it finishes.
        startActivity(createAuthGateIntent(authContent))
        close()
    }

    override fun finish() {
        super.finish()
        R.anim.still.let { overridePendingTransition(it, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AmaliaAuthLoadingContent() }

        job = main.launch {
            // withContext moves only the fetch to the IO dispatcher, so launchAuthGate or
            // handleError then runs on the main dispatcher.
            when (val result = withContext(ioDispatcher) { getAuthContent() }) {
                is AmaliaResult.Success -> launchAuthGate(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    override fun onStop() {
        // Stopping cancels an unfinished fetch, so no gate or toast follows once the activity is
        // stopped.
        close()
        super.onStop()
    }
}
