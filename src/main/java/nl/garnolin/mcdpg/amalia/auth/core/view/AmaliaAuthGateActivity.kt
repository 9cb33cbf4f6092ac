/*
 * Gates the queued playback actions behind an authorisation check. On creation it reads the
 * content descriptor and the action queue from the intent extras. If the last stored provider
 * response for that content was Allowed, it continues at once. Otherwise it starts a coroutine on
 * the injected main dispatcher that asks the auth core module's provider, stores the answer and
 * then continues or exits. Callers should build the intent with newIntent, so that the extras use
 * the keys the lazy properties read, and cleanup cancels a request that is still running.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaQueueIntentsActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

/**
 * Activity that is responsible for gating playback by requesting authorisation from the
 * [nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider].
 *
 * If the provider returns a successful response ([MCDPGAuthProviderResponse.Success.Allowed])
 * then this activity requests continuation, otherwise it requests exit.
 */
public class AmaliaAuthGateActivity : AmaliaQueueIntentsActivity(), AmaliaKoinComponent {

    /**
     * Handle to the running authorisation request, kept so that cleanup can cancel it; it stays
     * null when the cached Allowed path skips the request.
     */
    private var authProviderJob: Job? = null

    private val lastHistory: AuthGateLastHistoryRepository by inject()

    /**
     * Resolved from Koin by the module's qualifier and then cast, so a module of another type
     * registered under that qualifier throws ClassCastException on first access.
     */
    private val authModule: AmaliaAuthCoreModule by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<AmaliaModule>(
            AmaliaKoinModuleQualifiers.getQualifier(AmaliaAuthCoreModule::class),
            null
        ) as AmaliaAuthCoreModule
    }

    private val monitor: Monitor by inject()

    private val errorToastFactory: AuthGateErrorToastFactory by inject()

    private val mainDispatcher: CoroutineDispatcher by inject(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    /**
     * Evaluated on first use, inside onCreate through shouldSkipAuthCheck; missing extras throw
     * IllegalArgumentException, and the catch maps only a value of the wrong type to that
     * exception.
     */
    private val contentType: MCDPGAuthContent by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            extras.get(Arg.contentType) as MCDPGAuthContent
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("contentType argument is required.")
        }
    }

    /**
     * Same extras lookup as contentType, using the actionQueue key that newIntent writes.
     */
    override val actionQueue: AmaliaAuthActionQueue by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            extras.get(Arg.actionQueue) as AmaliaAuthActionQueue
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("actionQueue argument is required.")
        }
    }

    /**
     * Each access builds a new scope that is not tied to the activity lifecycle, so
     * authProviderJob is the only handle for cancelling the launched work.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    private val cachedAuthCheckAllowed: Boolean
        get() {
            // Only a stored Allowed counts; NotAllowed, a Failure or no entry at all leads to a
            // fresh provider request.
            return lastHistory.get(contentType) == MCDPGAuthProviderResponse.Success.Allowed
        }

    private suspend fun requestAndHandlePlaybackAuthorisation() {
        val response = authModule.authProvider.requestPlaybackAuthorisation(contentType)
        // Stored before branching, so a NotAllowed or Failure replaces an earlier Allowed and the
        // next gate for this content asks the provider again.
        lastHistory[contentType] = response
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> requestContinue()
            MCDPGAuthProviderResponse.Success.NotAllowed -> requestExit()
            is MCDPGAuthProviderResponse.Failure -> {
                // A failure is reported and shown to the user, then handled like a refusal by
                // exiting.
                monitor.sendException(response.exception)
                errorToastFactory.showGenericErrorToast()
                requestExit()
            }
        }
    }

    /**
     * Skip auth check in case the last cached response for this content was allowed.
     */
    private fun shouldSkipAuthCheck() = cachedAuthCheckAllowed

    override fun cleanup() {
        authProviderJob?.cancel()
        authProviderJob = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState = savedInstanceState)
        setContent { }
        when {
            // The cached path continues synchronously and launches no job, so cleanup has nothing
            // to cancel.
            shouldSkipAuthCheck() -> requestContinue()
            else -> authProviderJob = main.launch {
                requestAndHandlePlaybackAuthorisation()
            }
        }
    }

    private object Arg {
        const val contentType = "contentType"
        const val actionQueue = "actionQueue"
    }

    public companion object {

        /**
         * Provides an intent to start [AmaliaAuthGateActivity].
         *
         * @param context Android context.
         * @param contentType The data needed in order to request playback authorisation for this played content
         * @param actionQueue Action queue to continue or exit with
         */
        public fun newIntent(context: Context, contentType: MCDPGAuthContent, actionQueue: AmaliaAuthActionQueue): Intent =
            Intent(context, AmaliaAuthGateActivity::class.java).apply {
                // These keys must match those in Arg that the contentType and actionQueue
                // properties read back.
                putExtra(Arg.contentType, contentType)
                putExtra(Arg.actionQueue, actionQueue)
            }
    }
}
