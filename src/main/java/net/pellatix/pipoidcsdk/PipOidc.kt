package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabFlow
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabResult
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.RefreshBackoffManager
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.OidcWebViewBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.AccessTokenState
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

/**
 * Entry point of the sdk, running the oauth code flow and API communication
 */
object PipOidc {
    const val LOG_TAG = "PIPOIDC_MODULE"

    // an empty clientId means that init has not been called yet
    internal var clientId: String = ""
    private var oldClientId: String? = null
    private var countryCode: String = ""
    private var baseUrl: String = ""
    private var appVersion: String = ""
    private lateinit var appSetIdProvider: AppSetIdProvider
    private var appSiteName: String = ""
    private var appSiteLogo: Int? = null
    private var appSiteLogoDark: Int? = null

    // service layer
    lateinit var oidcService: OidcService
    internal lateinit var ssoSessionService: SsoSessionService
    lateinit var ssoSessionRepository: SsoSessionRepository
    internal lateinit var ssoBackoffManager: SsoBackoffManager
    lateinit var analyticsService: AnalyticsService

    // view layer
    lateinit var oidcWebViewBuilder: OidcWebViewBuilder

    lateinit var pipOidcTokensStorageRepository: PipOidcTokensStorageRepository
    /*
    optional repository for the old clientId,
    which allows migrating its tokens to the new clientId when applicable
     */
    var oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository? = null

    /*
    Single mutex guarding the token refresh sequence
     */
    internal val tokenRefreshLock = Mutex()

    // state for the SSO session dialog
    private lateinit var ssoSessionDialogResultCallback: ((SsoLoginResult) -> Unit)

    lateinit var customTabsResultCallback: ((LoginResult) -> Unit)
    lateinit var logoutResultCallback: (LogoutResult) -> Unit

    /**
     * Replaced with a new challenge and verifier by every showLoginCustomTab call. The verifier
     * sent in onCustomTabCallbackDeeplink is the one of the most recently started login.
     */
    @Volatile
    private var pkceCustomTab: PkceData = createPkceCustomTab()

    /**
     * create an url builder with the default configuration
     */
    internal fun createAuthUrlBuilder(
        requestInfo: RequestInfo,
        codeChallenge: String,
        sdkLoginType: PipParameters.SdkLoginType
    ): AuthorizeUrlBuilder {
        return AuthorizeUrlBuilder(
            baseUrl = baseUrl,
            clientId = clientId,
            appVersion = appVersion,
            codeChallenge = codeChallenge,
            sdkLoginType = sdkLoginType,
            appSetIdProvider = appSetIdProvider
        )
            .apply {
                // Only NonInteractive requests switch interactive off. Interactive requests keep
                // the builder's default.
                if (requestInfo is RequestInfo.NonInteractive) {
                    interactive(false)
                }
            }
            .apply {
                // A null appearance leaves the builder's default appearance in place.
                requestInfo.appearance?.let { appearance(it) }
            }
            .apply {
                // A null map adds no extra query parameters.
                requestInfo.additionalQueryParameters?.let { additionalQueryParameters(it) }
            }
    }

    /**
     * check if the user has provided all the different attributes to be able to show the sso dialog
     */
    internal fun isSsoPopupConfigured(): Boolean {
        // All three values are required. A name made only of whitespace counts as missing, as does
        // either logo being null.
        return this.appSiteName.isNotBlank() && appSiteLogoDark != null && appSiteLogo != null
    }

    /**
     * Init the core elements of the sdk, a clientId is mandatory
     */
    @Throws(IllegalArgumentException::class)
    fun init(init: Builder.() -> Unit, context: Context) {
        // Apply the configuration
        val builder = Builder().apply(init)

        // check if the provided config is valid
        if (builder.baseUrl.isBlank()) {
            // All validation happens before any field is assigned, so a rejected configuration
            // leaves the previous state untouched.
            throw IllegalArgumentException("'baseURL' cannot be empty")
        }
        if (builder.clientId.isBlank()) {
            throw IllegalArgumentException("A valid 'clientId' is required")
        }
        // The match is exact and case-sensitive. "BE" and "NL" pass; "be", "Nl" or "BEL" throw.
        if (!builder.countryCode.matches("^(BE|NL)$".toRegex())) {
            throw IllegalArgumentException("A valid 'countryCode' NL or BE is required")
        }

        // start configuring the components
        clientId = builder.clientId
        oldClientId = builder.oldClientId
        countryCode = builder.countryCode
        baseUrl = builder.baseUrl
        appVersion = builder.appVersion
        appSiteName = builder.appSiteName
        appSiteLogo = builder.appSiteLogo
        appSiteLogoDark = builder.appSiteLogoDark

        // A null analyticsDelegate is passed through as null to AnalyticsService and
        // OidcWebViewBuilder.
        analyticsService = AnalyticsService(builder.analyticsDelegate)
        appSetIdProvider = AppSetIdProvider(context)
        // The SSO session repository is scoped by countryCode, so sessions are looked up per
        // country.
        ssoSessionRepository = SsoSessionRepository(context = context, appCountryCode = countryCode)
        ssoSessionService = SsoSessionService(
            ssoSessionRepository = ssoSessionRepository,
            ssoAppName = context.applicationInfo.packageName
        )
        ssoBackoffManager = SsoBackoffManager(context = context)

        pipOidcTokensStorageRepository = PipOidcTokensStorageRepository(
            context = context,
            clientId = clientId
        )
        pipOidcTokensStorageRepository = PipOidcTokensStorageRepository(
            context = context,
            clientId = clientId
        )
        // The migration repository only exists when an oldClientId was configured. Otherwise it is
        // null, and OidcService receives null.
        oldClientIdPipOidcTokensStorageRepository = oldClientId?.let {
            PipOidcTokensStorageRepository(
                context = context,
                clientId = it
            )
        }

        // OidcService receives the same repository instances held in this object. Token reads
        // through the service and through pipOidcTokensStorageRepository therefore go to the same
        // storage for this clientId.
        oidcService = OidcService(
            clientId = clientId,
            oidcClient = OidcRestClient(
                baseUrl = baseUrl,
                clientId = clientId,
                appVersion = appVersion
            ),
            refreshBackoffManager = RefreshBackoffManager(),
            ssoSessionService = ssoSessionService,
            ssoBackoffManager = ssoBackoffManager,
            analyticsService = analyticsService,
            pipOidcTokensStorageRepository = pipOidcTokensStorageRepository,
            oldClientIdPipOidcTokensStorageRepository = oldClientIdPipOidcTokensStorageRepository
        )
        oidcWebViewBuilder = OidcWebViewBuilder(
            analyticsDelegate = builder.analyticsDelegate,
            oidcService = oidcService,
            clientId = clientId
        )
    }

    @Throws(IllegalStateException::class)
    internal fun checkInitWasCalledOrThrowException() {
        if (!isInitCalled()) {
            throw IllegalStateException("You need to call the 'init' method before calling this method")
        }
    }

    /**
     * Init rejects a blank clientId before assigning it, so a non-blank clientId is used as the
     * marker that init has run.
     */
    internal fun isInitCalled() = clientId.isNotBlank()

    /**
     * Create a new webview for the oidc login.
     *
     * @param activity an android activity
     * @param loginUrl the authorize url to load
     * @param codeVerifier a pkce code
     * @param resultCallback this callback will be called whenever there's any result from the oidc service.
     */
    internal fun buildLoginWebView(
        activity: Activity,
        loginUrl: URL,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit
    ): WebView {
        // The WebView is built with the given activity, so the call must run on a thread where
        // creating a WebView is allowed.
        return oidcWebViewBuilder.createWebView(
            activity = activity,
            url = loginUrl,
            codeVerifier = codeVerifier,
            resultCallback = resultCallback
        )
    }

    /**
     * This method will load the oidc login flow in a webView
     * @param activity an android activity
     * @param requestInfo the appearance and additional query parameters of the login request
     * @param coroutineContext the context the webView is built in
     * @param resultCallback this callback will return a LoginResult
     */
    @Throws(IllegalStateException::class)
    suspend fun getLoginWebView(
        activity: Activity,
        requestInfo: RequestInfo.Interactive,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        resultCallback: (LoginResult) -> Unit
    ): WebView {
        // The WebView is created inside the provided context, which defaults to Dispatchers.IO.
        return withContext(coroutineContext) {
            loginWebViewBlock(
                requestInfo,
                activity,
                resultCallback
            )
        }
    }

    /**
     * This method public method will be called to check if there's an already established session
     * We considere a session active if there's an accessToken already stored
     */
    fun checkSession(): CheckSessionResult {
        checkInitWasCalledOrThrowException()
        Log.d(LOG_TAG, "Checking for current session in storage.")

        // The when is exhaustive over the three token states, so a new AccessTokenState type makes
        // this fail to compile until it is mapped.
        return when (val accessTokenState = oidcService.getAccessTokenState()) {
            is AccessTokenState.Valid -> {
                CheckSessionResult.LoggedIn(
                    lastKnowUserinfo = accessTokenState.lastKnownUserinfo
                )
            }

            is AccessTokenState.Expired -> {
                CheckSessionResult.Expired(
                    expiredSince = accessTokenState.expiredSince,
                    lastKnowUserinfo = accessTokenState.lastKnowUserinfo
                )
            }

            is AccessTokenState.NoAccessToken -> {
                CheckSessionResult.LoggedOut
            }
        }
    }

    /**
     * Entry point of the code flow using a chrometab.
     * */
    @Throws(IllegalStateException::class)
    suspend fun showLoginCustomTab(
        activity: Activity,
        requestInfo: RequestInfo.Interactive,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        resultCallback: ((LoginResult) -> Unit)
    ) {
        withContext(coroutineContext) {
            // The init check runs inside withContext, so the IllegalStateException is thrown from
            // this suspend call in the caller's coroutine.
            checkInitWasCalledOrThrowException()

            // callback to be used by the custom tab result
            customTabsResultCallback = resultCallback
            pkceCustomTab = createPkceCustomTab()

            // prepare the url to be loaded into the  custom tab
            val authorizeUrl = createAuthUrlBuilder(
                requestInfo,
                pkceCustomTab.challenge,
                PipParameters.SdkLoginType.CUSTOM_TAB
            ).build()

            activity.startActivity(
                PipLoginActivity.createIntent(
                    context = activity,
                    appearance = requestInfo.appearance!!,
                    loginUrl = authorizeUrl,
                    codeVerifier = pkceCustomTab.verifier
                )
            )
        }
    }

    /**
     * List the current stored session and attempt to find a match with the sessions list on the
     * the current device
     * */
    @Throws(IllegalStateException::class)
    suspend fun checkSso(coroutineContext: CoroutineContext = Dispatchers.IO): CheckSsoResult {
        return withContext(coroutineContext) {
            checkSsoBlock()
        }
    }

    /**
     * This method will start a dialog showing the detected sessions with the option to select one.
     * @param activity an android activity from where the dialog will be called
     * @param appearance a pip skin
     * @param ssoCheckResult the sessions detected by the sdk
     * @param resultCallback receives the result of the dialog
     */
    @Throws(IllegalStateException::class)
    fun showSsoSessionDialog(
        activity: FragmentActivity,
        appearance: Appearance,
        ssoCheckResult: SessionsDetected,
        resultCallback: (SsoLoginResult) -> Unit
    ) {
        checkInitWasCalledOrThrowException()
        // The callback is stored before the dialog activity starts, so results from the dialog can
        // reach it. A second call replaces the earlier callback.
        ssoSessionDialogResultCallback = resultCallback

        when (ssoCheckResult) {
            is SessionsDetected.OneSessionDetected -> {
                activity.startActivity(
                    SsoSingleSessionDialogActivity.createIntent(
                        context = activity,
                        appearance = appearance,
                        email = ssoCheckResult.session.email,
                        appSiteLogo = appSiteLogo,
                        appSiteLogoDark = appSiteLogoDark,
                        appSiteName = appSiteName,
                        loginResult = ssoCheckResult.loginResult
                    )
                )
            }

            is SessionsDetected.MultipleSessionsDetected -> {
                activity.startActivity(
                    SsoMultipleSessionDialogActivity.createIntent(
                        context = activity,
                        appearance = appearance,
                        pipSessions = ArrayList(ssoCheckResult.detectedSessions),
                        appSiteLogo = appSiteLogo,
                        appSiteLogoDark = appSiteLogoDark,
                        appSiteName = appSiteName
                    )
                )
            }

            else -> {
                // Only the one-session and multiple-session results can open a dialog. Any other
                // SessionsDetected value throws.
                throw RuntimeException("Can only show dialog if sessions are detected")
            }
        }
    }

    /**
     * This method provides the callback to the Custom Tab activity
     * */
    internal fun onCustomTabLoginResult(result: LoginResult) {
        // If no callback was ever set, the result is logged and dropped instead of raising
        // UninitializedPropertyAccessException.
        if (!this::customTabsResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for custom tab login")
            return
        }

        customTabsResultCallback.invoke(result)
    }

    /**
     * An alternative implementation of the oidc code flow using a Chrome custom tab.
     */
    internal fun startCustomTabLogin(
        context: Context,
        loginUrl: URL,
        @ColorRes primaryColor: Int
    ): Flow<ChromeTabResult> = ChromeTabFlow(
        context = context,
        loginUrl = loginUrl,
        colorRes = primaryColor
    ).customTabsSessionFlow()

    /**
     * The "code" and "error" parameters are checked independently. A callback URI with neither
     * parameter invokes no callback at all.
     */
    internal fun onCustomTabCallbackDeeplink(callbackUri: Uri) {
        // This has the same guard as onCustomTabLoginResult. Without a callback, the deeplink is
        // ignored and no code exchange is attempted.
        if (!this::customTabsResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for custom tab login")
            return
        }

        // the callback query holds the authorization code
        callbackUri.getQueryParameter("code")?.let { code ->
            val callbackUriStripped = callbackUri.toString().split("?")[0]
            when (
                val codeExchangeResult = oidcService.exchangeCodeForTokens(
                    code = code,
                    codeVerifier = pkceCustomTab.verifier,
                    redirectUri = callbackUriStripped
                )
            ) {
                is CodeExchangeResult.Success -> {
                    customTabsResultCallback.invoke(
                        LoginResult.Success(
                            accessToken = codeExchangeResult.accessToken,
                            userinfoToken = codeExchangeResult.userinfoToken,
                            userinfo = codeExchangeResult.userinfo
                        )
                    )
                }

                is CodeExchangeResult.Failure.NetworkFailure -> {
                    customTabsResultCallback.invoke(LoginResult.Failure.NetworkFailure(codeExchangeResult.exception))
                }

                is CodeExchangeResult.Failure.UnknownException -> {
                    customTabsResultCallback.invoke(
                        LoginResult.Failure.TokenExchangeFailedException(
                            codeExchangeResult.message,
                            codeExchangeResult.exception
                        )
                    )
                }
            }
        }
        // if there's an error be sure to inform the caller
        callbackUri.getQueryParameter("error")?.let { error ->
            val result = when (error) {
                "login_required" -> LoginResult.Failure.LoginRequired(message = error)
                else -> {
                    // error_description is optional. When it is absent, the message text contains
                    // "null" in its place.
                    val errorMessage = callbackUri.getQueryParameter("error_description")
                    LoginResult.Failure.UnknownException("Unexpected exception on custom tab callback:$error : $errorMessage", null)
                }
            }
            customTabsResultCallback.invoke(result)
        }
    }

    /**
     * This will login the user with the selected session
     */
    internal suspend fun loginSelectedSession(pipSession: PipSession): SsoLoginResult {
        return withContext(Dispatchers.IO) {
            loginSelectedSessionBlock(pipSession)
        }
    }

    /**
     * This will sign out the user from the current session
     */
    internal suspend fun logoutSession(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult {
        return withContext(coroutineContext) {
            logoutSessionBlock()
        }
    }

    /**
     * Validate the current session
     */
    @Throws(IllegalStateException::class)
    suspend fun getValidSession(coroutineContext: CoroutineContext = Dispatchers.IO): ValidSessionResult {
        // All public suspend entry points default to Dispatchers.IO. Callers may pass another
        // context, and the block runs on it.
        return withContext(coroutineContext) {
            getValidSessionBlock()
        }
    }


    internal suspend fun handleSessionSelected(
        selectedSession: PipSession,
        backoffSso: Boolean
    ) {
        // The SSO backoff is recorded before the login attempt, so it stays in place even when
        // that login fails.
        if (backoffSso) {
            ssoBackoffManager.setSsoBackoff()
        }
        // This blocks until the selected session login completes, then delivers the result through
        // the dialog callback.
        val ssoLoginResult = runBlocking(Dispatchers.IO) {
            loginSelectedSession(selectedSession)
        }
        // ssoSessionDialogResultCallback is lateinit here with no isInitialized check. This path
        // relies on showSsoSessionDialog having set it.
        ssoSessionDialogResultCallback.invoke(ssoLoginResult)
    }

    internal fun handleSessionDialogResult(result: SsoLoginResult) {
        // This guards against a dialog result arriving with no callback set; the result is logged
        // and dropped.
        if (!this::ssoSessionDialogResultCallback.isInitialized) {
            Log.e(
                LOG_TAG,
                "handleSessionDialogResult called while handleSessionDialogResult has not been set"
            )
            return
        }

        ssoSessionDialogResultCallback.invoke(result)
    }

    /**
     * Log in without user interaction
     * @param additionalQueryParameters extra parameters for the authorize request
     * @param additionalHeaders extra headers for the request
     */
    @Throws(IllegalStateException::class)
    suspend fun loginNonInteractive(
        additionalQueryParameters: HashMap<String, String>?,
        additionalHeaders: HashMap<String, String>?,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): NonInteractiveLoginResult {
        return withContext(coroutineContext) {
            loginNonInteractiveBlock(additionalQueryParameters, additionalHeaders)
        }
    }

    /**
     * Refresh the tokens with the given refresh token
     */
    @Throws(IllegalStateException::class)
    suspend fun refreshTokens(
        refreshToken: String,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): RefreshResult {
        return withContext(coroutineContext) {
            refreshTokensBlock(refreshToken)
        }
    }

    /**
     * Start a device login flow
     */
    @Throws(IllegalStateException::class)
    suspend fun startDeviceLogin(coroutineContext: CoroutineContext = Dispatchers.IO): StartDeviceLoginResult {
        return withContext(coroutineContext) {
            startDeviceLoginBlock()
        }
    }

    /**
     * Poll the http api for the token
     * @param startDeviceLoginResultSuccess a the object return by the start method
     */
    @Throws(IllegalStateException::class)
    suspend fun pollDeviceLogin(
        startDeviceLoginResultSuccess: StartDeviceLoginResult.Success,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): PollDeviceLoginResult {
        return withContext(coroutineContext) {
            pollDeviceLoginBlock(startDeviceLoginResultSuccess)
        }
    }

    /**
     * Logs the user out, showing a warning dialog first when the session is shared with other apps.
     * The result will be come in the passed in callback.
     * */
    @Throws(IllegalStateException::class)
    fun logout(
        activity: Activity,
        resultCallback: (LogoutResult) -> Unit,
        appearance: Appearance
    ) {
        checkInitWasCalledOrThrowException()
        // Logout requires the site name and both logos, because the warning dialog may need them.
        if (!isSsoPopupConfigured()) {
            throw IllegalStateException("You need to provide site name and logos before calling this method")
        }
        // The callback is stored before any dialog starts, because the warning dialog path
        // delivers its result later through logoutHandler.
        logoutResultCallback = resultCallback
        // This blocks the calling thread while the current SSO session is read.
        val needToShowPreLogoutWarn = runBlocking {
            needToShowPreLogoutWarn()
        }
        Log.d(LOG_TAG, "needToShowPreLogoutWarn: $needToShowPreLogoutWarn")
        if (needToShowPreLogoutWarn) {
            activity.startActivity(
                SsoLogoutWarningDialogActivity.createIntent(
                    context = activity,
                    appearance = appearance,
                    appSiteName = appSiteName,
                    appSiteLogo = appSiteLogo,
                    appSiteLogoDark = appSiteLogoDark
                )
            )
            // When the warning is shown, nothing is returned to resultCallback here. The outcome
            // arrives via logoutHandler after the user decides.
            return
        }
        // Without a warning, logout starts immediately off the calling thread and the result is
        // delivered on the IO dispatcher, as logoutHandler does.
        CoroutineScope(Dispatchers.IO).launch {
            resultCallback.invoke(logoutSession())
        }
    }

    @Throws(IllegalStateException::class)
    suspend fun logoutNonInteractive(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult {
        return withContext(coroutineContext) {
            logoutNonInteractiveBlock()
        }
    }

    internal suspend fun needToShowPreLogoutWarn(): Boolean {
        val currentSession: SsoSession? = withContext(Dispatchers.IO) {
            currentSessionBlock()
        }
        // If no current session is stored, logout proceeds without a warning.
        if (currentSession == null) {
            Log.d(
                LOG_TAG,
                "Current session is not stored (strange...), not showing pre-logout warning"
            )
            return false
        }
        Log.d(
            LOG_TAG,
            "Current session is used in ${currentSession.applications}"
        )
        // A session listed for 0 or 1 application gives no warning. A session listed for 2 or more
        // applications triggers the warning.
        if (currentSession.applications.size < 2) {
            Log.d(
                LOG_TAG,
                "Current session is used in only one app, not showing pre-logout warning"
            )
            return false
        } else {
            Log.d(LOG_TAG, "Current session is shared, showing pre-logout warning")
            return true
        }
    }

    /**
     * Called with the user's choice from the warning dialog. If no callback was set, the choice is
     * logged and dropped.
     */
    internal suspend fun logoutHandler(doLogout: Boolean) {
        if (!this::logoutResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for logout")
            return
        }

        // Only a confirmed choice performs the logout. Cancelling reports CanceledByUser and
        // leaves the session as it is.
        if (doLogout) {
            runBlocking {
                logoutResultCallback.invoke(logoutSession())
            }
        } else {
            logoutResultCallback.invoke(LogoutResult.CanceledByUser)
        }
    }

    /**
     * Configuration of the sdk, applied in [init]
     */
    data class Builder(
        var clientId: String = "",
        var countryCode: String = "",
        var baseUrl: String = "",
        var appVersion: String = "",
        var analyticsDelegate: AnalyticsDelegate? = null,
        var appSiteLogo: Int? = null,
        var appSiteLogoDark: Int? = null,
        var appSiteName: String = "",
        // When relevant, provide the previous clientId, to allow the SDK to migrate its related data
        var oldClientId: String? = null,
    )
}
