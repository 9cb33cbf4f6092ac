/*
 * Wraps the PipOidc SDK: it initializes it on construction and exposes session queries,
 * interactive login, SSO login and logout. The constructor passes configureOidc to PipOidc.init,
 * so every later call through an instance runs against a configured SDK. Login and SSO login turn
 * SDK callbacks into cold callbackFlows that emit at most one value and then close. Logout
 * suspends until the SDK callback resumes it. SDK analytics batches pass through
 * AnalyticsForwarder into the caller's didEmitAnalyticsEvent lambda.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import branding.AppSiteLogoDefaults
import logo.LogoProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Wrapper around [PipOidc] that centralizes SDK initialization and exposes the
 * session operations used by the login flow.
 *
 * [loginFlow], [ssoLoginFlow] and [logout] wrap the callback-based PipOidc API
 * as flows and a suspend function.
 */
class PipOidcSessionManager(
    private val context: Context,
    private val logoProvider: LogoProvider?,
    val didEmitAnalyticsEvent: (key: Any?, value: Any?) -> Unit
) {

    /**
     * Result of the SSO flow: either tokens and userinfo, or a request that the caller start a
     * fresh interactive login.
     */
    sealed interface AuthOutcome

    /**
     * Built from SsoLoginResult.Success, or from the stored login result of the single detected
     * session when the user cancels the dialog.
     */
    class AuthSuccess(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo
    ) : AuthOutcome

    /**
     * Emitted when the SSO dialog reports StartNewLogin instead of reusing a session.
     */
    object NewLoginRequest : AuthOutcome

    sealed interface LoginEvent

    /**
     * Wraps the SDK's LoginResult unchanged; loginFlow emits exactly one of these when the custom
     * tab reports back.
     */
    class LoginResultEvent(val loginResult: LoginResult) : LoginEvent

    init {
        // Runs at construction, so the SDK is configured before any method of this instance is
        // called.
        initOidc()
    }

    private fun initOidc() {
        // Passes the application context instead of the constructor's context, which may be an
        // Activity.
        PipOidc.init(::configureOidc, context.applicationContext)
    }

    private fun configureOidc(builder: PipOidc.Builder) {
        builder.apply {
            baseUrl = "https://login.newsapp.example"
            clientId = "CLIENT_ID_PLACEHOLDER"
            countryCode = "NL"
            // The SDK's analytics batches go to this forwarder, which splits them into key/value
            // pairs for didEmitAnalyticsEvent.
            analyticsDelegate = AnalyticsForwarder()
            // Logo is supplied by the host, with fallbacks when it's null.
            appSiteLogo = logoProvider?.logo() ?: AppSiteLogoDefaults.LIGHT
            appSiteLogoDark = logoProvider?.logo() ?: AppSiteLogoDefaults.DARK
            appSiteName = "Daily News"
        }
    }

    /**
     * Any non-Success result maps to null, so callers cannot tell why no token came back.
     */
    suspend fun fetchAccessToken(): String? {
        return when (val result = PipOidc.getValidSession()) {
            is ValidSessionResult.Success -> result.accessToken
            else -> null
        }
    }

    /**
     * Queries the SDK separately from fetchAccessToken, so fetching both tokens costs two
     * getValidSession calls.
     */
    suspend fun fetchUserinfoToken(): String? {
        return when (val result = PipOidc.getValidSession()) {
            is ValidSessionResult.Success -> result.userinfoToken
            else -> null
        }
    }

    /**
     * Not suspending: it uses checkSession rather than getValidSession, so it only reports the
     * SDK's current session state.
     */
    fun isLoggedIn(): Boolean {
        return PipOidc.checkSession() is CheckSessionResult.LoggedIn
    }

    suspend fun getValidSession(): ValidSessionResult {
        return PipOidc.getValidSession()
    }

    /**
     * Performs an interactive logout and returns the [LogoutResult] from the SDK.
     */
    suspend fun logout(activity: Activity, dark: Boolean): LogoutResult =
        suspendCancellableCoroutine { continuation ->
            runBlocking {
                // The SDK callback resumes the coroutine with the LogoutResult; the empty lambda
                // is the onCancellation handler.
                PipOidc.logout(
                    activity, { continuation.resume(it) { } },
                    appearance = if (dark) Appearance.DARK else Appearance.LIGHT
                )
            }
        }

    /**
     * Launches the pipOIDC login Custom Tab and surfaces the result of the login.
     */
    fun loginFlow(
        activity: Activity,
        dark: Boolean,
        additionalParams: HashMap<String, String>?
    ): Flow<LoginEvent> = callbackFlow {
        // Appearance follows the dark flag, and additionalParams is forwarded as extra query
        // parameters of the login request.
        val interactiveBrowser = RequestInfo.Interactive(
            appearance = if (dark) Appearance.DARK else Appearance.LIGHT,
            additionalQueryParameters = additionalParams,
        )
        // The callback emits the result and closes the channel, which completes the flow for the
        // collector.
        PipOidc.showLoginCustomTab(activity, interactiveBrowser) { loginResult ->
            sendLoginResult(loginResult)
        }
        // Keeps the producer alive until the callback closes it or the collector cancels; without
        // it, callbackFlow fails as soon as the block returns.
        awaitClose { }
    }

    /**
     * Checks for SSO sessions and, if found, shows the SSO session dialog.
     */
    fun ssoLoginFlow(activity: FragmentActivity, dark: Boolean): Flow<AuthOutcome> =
        callbackFlow {
            // checkSso suspends inside the producer, so detection runs only once a collector
            // starts the flow.
            val checkSsoResult = PipOidc.checkSso()
            when (checkSsoResult) {
                // No SSO session, do nothing and close
                is NoSessionsDetected -> close()

                is SessionsDetected -> {
                    // checkSsoResult is passed on so the result handler can fall back to the
                    // single detected session.
                    PipOidc.showSsoSessionDialog(
                        activity,
                        if (dark) Appearance.DARK else Appearance.LIGHT,
                        checkSsoResult,
                        resultCallback = { ssoResult ->
                            sendSsoResult(checkSsoResult, ssoResult)
                        }
                    )
                }

                else -> close()
            }
            // After NoSessionsDetected the channel is already closed, so this returns at once;
            // otherwise it waits for the dialog callback.
            awaitClose { }
        }

    private fun ProducerScope<LoginEvent>.sendLoginResult(loginResult: LoginResult) {
        // Emits the single event, then closes so that collection ends.
        trySend(LoginResultEvent(loginResult))
        close()
    }

    private fun ProducerScope<AuthOutcome>.sendSsoResult(
        checkSsoResult: CheckSsoResult,
        ssoResult: SsoLoginResult
    ) {
        // Example: if one session was detected and the user dismisses the dialog, its stored
        // loginResult still yields AuthSuccess; with several sessions, nothing is emitted and the
        // flow just completes.
        when (ssoResult) {
            is SsoLoginResult.StartNewLogin -> {
                trySend(NewLoginRequest)
            }

            is SsoLoginResult.Success -> {
                trySend(
                    AuthSuccess(
                        ssoResult.accessToken,
                        ssoResult.userinfoToken,
                        ssoResult.userinfo
                    )
                )
            }

            is SsoLoginResult.CanceledByUser -> {
                // With exactly one SSO session, a dismissed dialog still yields
                // that session's login result.
                // Results with multiple SSO sessions are lost at this level.
                (checkSsoResult as? SessionsDetected.OneSessionDetected)
                    ?.loginResult?.let {
                        trySend(
                            AuthSuccess(
                                it.accessToken,
                                it.userinfoToken,
                                it.userinfo
                            )
                        )
                    }
            }

            else -> {}
        }
        // Every branch, unmatched ones included, ends here, so the flow completes after one dialog
        // result.
        close()
    }

    private inner class AnalyticsForwarder : AnalyticsDelegate {
        override fun onAnalyticsEvent(analyticsEvent: List<Any>) {
            // Analytics failures are logged and otherwise ignored.
            try {
                // Each element is cast to a Map; a non-map element throws, the catch below handles
                // it, and the rest of the batch is skipped.
                analyticsEvent.forEach { event ->
                    @Suppress("UNCHECKED_CAST")
                    (event as Map<Any, Any>).forEach {
                        didEmitAnalyticsEvent(it.key, it.value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
