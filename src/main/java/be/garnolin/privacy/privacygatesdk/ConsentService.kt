/*
 * Runs the consent flow: a caller suspends in collectConsent or resurface while a web view shows
 * the privacy gate, and one Continuation is passed through every gate and login callback until a
 * consent refresh resumes it. When the gate finishes, the cache is refreshed with the access token
 * the gate was opened with. When the gate asks for a login, the host's doLogin runs, and its token
 * decides whether to refresh or to reopen the gate. The callbacks run in new CoroutineScopes on
 * Dispatchers.Default, and the class's own handler logs their failures.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * language is forwarded unchanged to every gate opening, and integratorId goes only to
 * WebViewActivity.
 */
internal class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {

    /**
     * Inside this class it shadows the package-level exceptionHandler. It logs failures from both
     * the refresh scope and the login scope under the same message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", exception)
    }

    /**
     * A login result with no access token counts as cancelled, whatever else it holds.
     */
    private fun loginWasCancelled(doLoginResult: PrivacyGateSdkLoginResult) = doLoginResult.accessToken == null

    /**
     * Wires the gate's callbacks to this class: finishing leads to refreshConsent with this
     * accessToken, a login request leads to startLogin, and analytics events go straight to the
     * host interface.
     */
    private fun openPrivacyGate(
        isResurfaced: Boolean,
        activity: Activity,
        language: String?,
        accessToken: String?,
        sdkClientCoroutine: Continuation<Unit>,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean,
    ) {
        WebViewActivity.start(
            consentId = consentIdResolver.consentId,
            integratorId = integratorId,
            isResurfaced = isResurfaced,
            purposeToHighlight = purposeToHighlight,
            darkModeEnabled = darkModeEnabled,
            onPrivacyGateFinished = { refreshConsent(sdkClientCoroutine, accessToken) },
            onLoginRequested = { startLogin(activity, sdkClientCoroutine, darkModeEnabled) },
            onAnalyticsEvent = { eventName, eventBody -> privacyGateSdkRequiredInterface.onAnalyticsEvent(eventName, eventBody) },
            configService = configService,
            activity = activity,
            language = language,
            metricsService = metricsService,
            accessToken = accessToken
        )
    }

    private fun refreshConsent(sdkClientCoroutine: Continuation<Unit>, accessToken: String?) {
        // The scope is detached from the caller's coroutine, so the suspended caller waits only on
        // the continuation and not on this job.
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            val consentId = consentIdResolver.consentId
            val cacheInfo = consentCache.refreshConsent(consentId, accessToken)
            // An invalid refreshed consent is counted and replaced by minimal consent, and the
            // caller is resumed in either case.
            if (!cacheInfo.hasValidConsent) {
                metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                consentCache.cacheMinimalConsent()
            }
            sdkClientCoroutine.resume(Unit)
        }
    }

    private suspend fun refreshConsentAfterLogin(
        doLoginResult: PrivacyGateSdkLoginResult,
        activity: Activity,
        sdkClientCoroutine: Continuation<Unit>,
        darkModeEnabled: Boolean,
    ) {
        val consentId = consentIdResolver.consentId
        val accessToken = doLoginResult.accessToken
        val cacheInfo = consentCache.refreshConsent(consentId, accessToken)
        // Unlike refreshConsent, an invalid result here reopens the gate with the new token
        // instead of caching minimal consent, so the caller stays suspended.
        if (cacheInfo.hasValidConsent) {
            Log.d("PRIVACY_GATE_SDK", "Valid consent found after login")
            sdkClientCoroutine.resume(Unit)
        } else {
            Log.d("PRIVACY_GATE_SDK", "Invalid consent after login, opening privacy-gate again")
            openPrivacyGate(
                isResurfaced = false,
                activity = activity,
                language = language,
                accessToken = doLoginResult.accessToken,
                sdkClientCoroutine = sdkClientCoroutine,
                purposeToHighlight = null,
                darkModeEnabled = darkModeEnabled
            )
        }
    }

    private fun startLogin(activity: Activity, sdkClientCoroutine: Continuation<Unit>, darkModeEnabled: Boolean) {
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            val result = privacyGateSdkRequiredInterface.doLogin(activity)
            // Both branches pass the same continuation on, so the caller keeps waiting until a
            // later refresh resumes it.
            if (loginWasCancelled(result)) {
                // Without a login the gate is shown again without an access token
                openPrivacyGate(
                    isResurfaced = false,
                    activity = activity,
                    language = language,
                    accessToken = null,
                    sdkClientCoroutine = sdkClientCoroutine,
                    purposeToHighlight = null,
                    darkModeEnabled = darkModeEnabled,
                )
            } else {
                refreshConsentAfterLogin(
                    result,
                    activity,
                    sdkClientCoroutine,
                    darkModeEnabled,
                )
            }
        }
    }

    suspend fun collectConsent(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) {
        val consentId = consentIdResolver.consentId
        val cacheInfo = consentCache.getConsent(consentId, accessToken)
        // A valid cached consent for the current id and token returns at once, without showing any
        // UI.
        if (cacheInfo.hasValidConsent) return
        // Suspends until refreshConsent or a valid post-login refresh resumes cont. A null
        // darkModeEnabled falls back to false.
        suspendCoroutine { cont ->
            openPrivacyGate(
                isResurfaced = false,
                activity = activity,
                language = language,
                accessToken = accessToken,
                sdkClientCoroutine = cont,
                purposeToHighlight = null,
                darkModeEnabled = openModalOptions?.darkModeEnabled ?: false
            )
        }
    }

    /**
     * Skips the cache check and always opens the gate, marked as resurfaced, highlighting the
     * option's purpose if one is given.
     */
    suspend fun resurface(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) {
        suspendCoroutine { cont ->
            openPrivacyGate(
                isResurfaced = true,
                activity = activity,
                language = language,
                accessToken = accessToken,
                sdkClientCoroutine = cont,
                purposeToHighlight = openModalOptions?.purposeToHighlight,
                darkModeEnabled = openModalOptions?.darkModeEnabled ?: false
            )
        }
    }

}
