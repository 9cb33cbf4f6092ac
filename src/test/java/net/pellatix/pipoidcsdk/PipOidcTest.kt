/*
 * Tests the PipOidc login SDK as the app configures it, against the login service that
 * LoginStandIn registers. It covers interactive login in a custom tab and in the WebView fallback,
 * silent login, token refresh and back-off, sessions shared between apps through
 * SsoSessionRepository and the dialogs that confirm them, logout, and device login. setUp resets
 * the token lifetime, records the app's analytics into events, and configures the SDK through the
 * app's config store. The browser client and follow() play the user's browser. await idles the
 * main looper until a value appears.
 */
package net.pellatix.pipoidcsdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.analytics2.Analytics2
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.drasalor.auth.authentication.AuthRepository
import com.pritefen.MainApplication
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningResult
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningViewModel
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogViewModel
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogResult
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogViewModel
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StandIns
import stubs.login.LoginStandIn
import start.AppTestRunner
import start.recordAnalytics

@RunWith(AppTestRunner::class)
class PipOidcTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /** The SDK's analytics events as they reach the app's analytics (Analytics2). */
    private val events = CopyOnWriteArrayList<Any>()
    /**
     * Redirects are not followed, so follow() can read where the login service sends the browser
     * next instead of landing there.
     */
    private val browser = OkHttpClient.Builder().followRedirects(false).build()
    /**
     * A new repository on each access, for the NL region, so every read goes back to storage
     * rather than to a copy held here.
     */
    private val accounts get() = SsoSessionRepository(app, "NL")

    @Before
    fun setUp() {
        // Some tests make tokens expire on issue; the lifetime lives on the LoginStandIn object
        // and would carry over to later tests without this reset.
        LoginStandIn.tokenLifetimeSeconds = 3600
        recordAnalytics { _, map -> events += map }
        // The SDK is only configured once the app's login session manager first checks the
        // session, so this must run before any PipOidc call.
        init()
    }

    /** The app configures the SDK when its login session manager first checks the session. */
    private fun init() = MainApplication.instance.getConfigStore().isLoggedIn()

    /** What a browser does with a URL of the stand-in: the Location it is sent on to. */
    private fun follow(url: String): String =
        browser.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }

    /** Runs the main looper until [value] gives a result. */
    private fun <T : Any> await(value: () -> T?): T {
        // Each round advances the main looper by 20 ms and runs its due tasks, then sleeps 20 ms
        // for background work. After 400 rounds, about eight seconds, it throws.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Returning from the inline repeat leaves await at once with the first non-null value.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    private fun loginSilently(email: String): NonInteractiveLoginResult.Success = runBlocking {
        // Signing in at the login service first gives the silent login a session to find for the
        // hint; the cast fails the test on any other result.
        LoginStandIn.signIn(email)
        PipOidc.loginNonInteractive(hashMapOf("login_hint" to email), null) as NonInteractiveLoginResult.Success
    }

    /** Another app on the device has signed [email] in and shares the session. */
    private fun sessionOfAnotherApp(email: String): PipSession =
        PipSession(LoginStandIn.signIn(email), email).also { accounts.save(SsoSession(it, listOf("com.other.app"))) }

    /** showLoginCustomTab as the host's loginFlow calls it; gives the authorize URL and the login activity. */
    private fun startLogin(email: String, results: MutableList<LoginResult>): Pair<URL, Intent> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch {
            PipOidc.showLoginCustomTab(host, RequestInfo.Interactive(Appearance.LIGHT, hashMapOf("login_hint" to email))) {
                results += it
            }
        }
        // The SDK opens its login activity from the host; the test waits for that start and then
        // builds the activity itself from the intent.
        val intent = await { shadowOf(host).nextStartedActivity }
        assertEquals(PipLoginActivity::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION")
        return intent.getSerializableExtra("loginUrl") as URL to intent
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    @Test
    fun interactiveLoginReturnsThroughTheCallbackDeepLinkAndStoresTheTokens() {
        val results = CopyOnWriteArrayList<LoginResult>()
        val (loginUrl, intent) = startLogin("reader@mail.example", results)
        val query = Uri.parse(loginUrl.toString())
        // The authorize request uses a PKCE S256 challenge, asks the user to pick an account, and
        // redirects to the SDK's callback scheme.
        assertEquals("S256", query.getQueryParameter("code_challenge_method"))
        assertEquals("select_account", query.getQueryParameter("prompt"))
        assertEquals("pipoidc://callback/CLIENT_ID_PLACEHOLDER", query.getQueryParameter("redirect_uri"))

        // The login activity is built from the SDK's own intent, as Android would start it.
        val activity = Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup()
        // the browser signs in and is sent back to the app's callback
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(follow(loginUrl.toString()))))

        // The cast fails the test if the login ended in any other result.
        val result = await { results.firstOrNull() } as LoginResult.Success
        assertEquals("reader@mail.example", result.userinfo.email)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
        // Analytics maps are matched by their string form; the wait lasts until an event with a
        // password login type has arrived.
        await { events.takeIf { it.toString().contains("login_type=pwd") } }
    }

    @Test
    fun withoutACustomTabBrowserTheLoginRunsInTheWebViewFallback() {
        val results = CopyOnWriteArrayList<LoginResult>()
        val (loginUrl, intent) = startLogin("viewer@mail.example", results)
        val activity = Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup().get()
        // With no custom tab browser available, the login activity renders a WebView and loads the
        // authorize URL in it.
        val webView = await { webViewIn(activity.window.decorView) }
        assertEquals(loginUrl.toString(), shadowOf(webView).lastLoadedUrl)

        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, follow(loginUrl.toString())))

        assertEquals("viewer@mail.example", (await { results.firstOrNull() } as LoginResult.Success).userinfo.email)
    }

    @Test
    fun everyLoginSendsAFreshNonce() {
        val first = Uri.parse(startLogin("reader@mail.example", CopyOnWriteArrayList()).first.toString())
        val second = Uri.parse(startLogin("reader@mail.example", CopyOnWriteArrayList()).first.toString())
        // The two logins must carry different nonce values.
        assertNotEquals(first.getQueryParameter("nonce"), second.getQueryParameter("nonce"))
    }

    @Test
    fun aCallbackWithAnErrorFailsTheLogin() {
        val results = CopyOnWriteArrayList<LoginResult>()
        val (_, intent) = startLogin("reader@mail.example", results)
        // The callback arrives through newIntent, as a deep link from the browser would;
        // error=login_required becomes LoginResult.Failure.LoginRequired.
        Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pipoidc://callback/CLIENT_ID_PLACEHOLDER?error=login_required")))
        assertTrue(await { results.firstOrNull() } is LoginResult.Failure.LoginRequired)
        // A failed login stores no session.
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }

    @Test
    fun silentLoginUsesAnExistingSessionAndFailsWithoutOne() = runBlocking {
        assertEquals("reader@mail.example", loginSilently("reader@mail.example").userinfo.email)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)

        val none = PipOidc.loginNonInteractive(hashMapOf("login_hint" to "nobody@mail.example"), null)
        // Without a session at the service for the hint, the silent login fails with
        // NoSessionException.
        assertTrue(none is NonInteractiveLoginResult.Failure.NoSessionException)
    }

    @Test
    fun aLegacyRefreshTokenIsHandedOverOnlyWhenTheSdkHasNoSession() = runBlocking {
        loginSilently("reader@mail.example")
        // the tokens belonged to the old login platform, not to this SDK
        val tokens = app.getSharedPreferences("CLIENT_ID_PLACEHOLDER-tokens-private", 0)
        val legacy = tokens.getString("refresh_token", null)!!
        // Clearing it leaves the SDK without a session while the refresh token read above is still
        // valid; commit writes at once.
        tokens.edit().clear().commit()

        // With no session of its own, the SDK accepts the legacy refresh token and logs in with
        // it.
        val handedOver = PipOidc.refreshTokens(legacy) as RefreshResult.Success
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
        // with a session of its own, the SDK ignores a handed over token
        assertEquals(handedOver.accessToken, (PipOidc.refreshTokens("stale") as RefreshResult.Success).accessToken)
    }

    @Test
    fun getValidSessionRefreshesAnExpiredSession() = runBlocking {
        // A negative lifetime makes every token the service issues already expired.
        LoginStandIn.tokenLifetimeSeconds = -60
        val expired = loginSilently("reader@mail.example")
        assertTrue(PipOidc.checkSession() is CheckSessionResult.Expired)

        LoginStandIn.tokenLifetimeSeconds = 3600
        // getValidSession notices the expiry, refreshes and returns new tokens.
        val session = PipOidc.getValidSession() as ValidSessionResult.Success
        assertNotEquals(expired.accessToken, session.accessToken)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }

    @Test
    fun aFailedRefreshBacksOffAndASessionEndedElsewhereLogsOut() = runBlocking {
        LoginStandIn.tokenLifetimeSeconds = -60
        val expired = loginSilently("reader@mail.example")
        // Replaces the login host's handler so that every request, including the refresh, gets a
        // 503 error.
        StandIns.register(LoginStandIn.HOST) {
            MockResponse.Builder().code(503).body("{\"error\":\"temporarily_unavailable\"}").build()
        }
        // The failed refresh is reported as UnknownException and starts the back-off.
        assertTrue(PipOidc.getValidSession() is ValidSessionResult.Failure.UnknownException)
        // Restores the normal login handler; the next call still fails, but because of the
        // back-off, not the server.
        LoginStandIn.register()
        // within the back-off minute no refresh is tried
        assertTrue(PipOidc.getValidSession() is ValidSessionResult.Failure.RateLimitExceeded)

        AuthRepository(app, null) // the login screen configures the SDK again, without back-off
        // Ends the session at the login service with the expired session's access token, as
        // another device or app would.
        browser.newCall(Request.Builder().url("https://login.newsapp.example/oauth/logout").delete()
            .header("Authorization", "Bearer ${expired.accessToken}").build()).execute().close()
        // Configured again without back-off, the SDK tries the refresh, finds the session ended,
        // and drops it.
        assertTrue(PipOidc.getValidSession() is ValidSessionResult.Failure.NotLoggedIn)
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }

    @Test
    fun aRefreshedSessionTheDeviceDoesNotKnowIsSharedUnderTheAccountEmail() = runBlocking {
        LoginStandIn.tokenLifetimeSeconds = -60
        loginSilently("reader@mail.example")
        // Clears the shared session list, so the device no longer knows this session.
        accounts.deleteAll()
        LoginStandIn.tokenLifetimeSeconds = 3600

        assertTrue(PipOidc.getValidSession() is ValidSessionResult.Success)
        // the e-mail address came from the account service
        assertEquals(listOf("reader@mail.example"), accounts.list().map { it.pipSession.email })
    }

    @Test
    fun theSessionOfAnotherAppIsUsedAndConfirmedInTheSingleSessionDialog() = runBlocking {
        sessionOfAnotherApp("family@mail.example")
        // One shared session yields OneSessionDetected with the login result for that account.
        val found = PipOidc.checkSso() as SessionsDetected.OneSessionDetected
        assertEquals("family@mail.example", found.loginResult.userinfo.email)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = CopyOnWriteArrayList<SsoLoginResult>()
        PipOidc.showSsoSessionDialog(host, Appearance.LIGHT, found) { results += it }
        // The SDK starts the dialog from the host; the test builds it from that recorded intent.
        val dialog = Robolectric.buildActivity(SsoSingleSessionDialogActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Closing the dialog still hands the detected session's login result to the callback, as
        // the assertion below checks.
        ViewModelProvider(dialog)[SsoSingleSessionDialogViewModel::class.java].setResult(SsoSingleSessionDialogResult.CloseButton)

        assertEquals(listOf<SsoLoginResult>(found.loginResult), results)
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun withSeveralSessionsTheOneChosenInTheDialogIsLoggedIn() = runBlocking {
        sessionOfAnotherApp("mother@mail.example")
        val chosen = sessionOfAnotherApp("father@mail.example")
        // Two shared sessions yield MultipleSessionsDetected instead.
        val found = PipOidc.checkSso() as SessionsDetected.MultipleSessionsDetected

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = CopyOnWriteArrayList<SsoLoginResult>()
        PipOidc.showSsoSessionDialog(host, Appearance.DARK, found) { results += it }
        val dialog = Robolectric.buildActivity(SsoMultipleSessionDialogActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Choosing a session in the dialog's view model logs that account in and reports it to the
        // callback.
        ViewModelProvider(dialog)[SsoMultipleSessionDialogViewModel::class.java].setSelectedSession(chosen)

        assertEquals("father@mail.example", (results.single() as SsoLoginResult.Success).userinfo.email)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }

    @Test
    fun checkSsoFindsNothingWhenLoggedInOrWhenTheSharedSessionHasEnded() = runBlocking {
        val ended = sessionOfAnotherApp("gone@mail.example")
        LoginStandIn.endSession(ended.sessionId)
        // The ended session counts as no session at all, and the assertion below shows it was also
        // removed from the shared list.
        assertEquals(NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND), PipOidc.checkSso())
        assertTrue(accounts.list().isEmpty())

        loginSilently("reader@mail.example")
        // checkSso reports nothing to offer while this app already has a session.
        assertEquals(NoSessionsDetected(NoSessionReason.ALREADY_LOGGED_IN), PipOidc.checkSso())
    }

    @Test
    fun loggingOutOfASharedSessionWarnsFirst() = runBlocking {
        sessionOfAnotherApp("family@mail.example")
        // Detecting the single shared session also signs this app in, as checkSession reports
        // LoggedIn after the canceled logout below.
        PipOidc.checkSso() as SessionsDetected.OneSessionDetected
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = CopyOnWriteArrayList<LogoutResult>()

        // Starts a logout, which opens a warning dialog because the session is shared, and answers
        // that warning through the dialog's view model.
        fun answerWarning(choice: SsoLogoutWarningResult) {
            PipOidc.logout(host, { results += it }, Appearance.LIGHT)
            val warning = Robolectric.buildActivity(SsoLogoutWarningDialogActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            ViewModelProvider(warning)[SsoLogoutWarningViewModel::class.java].setDiaLogResult(choice)
        }
        answerWarning(SsoLogoutWarningResult.Cancel)
        // Cancelling the warning ends the logout with CanceledByUser and keeps the session.
        assertEquals(listOf<LogoutResult>(LogoutResult.CanceledByUser), results)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)

        answerWarning(SsoLogoutWarningResult.Logout)
        assertEquals(LogoutResult.Success.Ok, results.last())
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
        // Confirming it logs out and removes the shared session from the device.
        assertTrue(accounts.list().isEmpty())
    }

    @Test
    fun logoutNonInteractiveEndsTheSession() = runBlocking {
        loginSilently("leaver@mail.example")
        assertEquals(LogoutResult.Success.Ok, PipOidc.logoutNonInteractive())
        // The logout is also reported to analytics.
        await { events.takeIf { it.toString().contains("logout_success=true") } }
        // A second logout finds no session and says so instead of failing.
        assertEquals(LogoutResult.Success.NotLoggedIn, PipOidc.logoutNonInteractive())
        // the session has ended at the server as well
        val again = PipOidc.loginNonInteractive(hashMapOf("login_hint" to "leaver@mail.example"), null)
        assertTrue(again is NonInteractiveLoginResult.Failure.NoSessionException)
    }

    @Test
    fun deviceLoginPollsUntilTheCodeIsApprovedOnAnotherDevice() = runBlocking {
        val start = PipOidc.startDeviceLogin() as StartDeviceLoginResult.Success
        val polls = AtomicInteger()
        // Wraps the normal login handler to count each request reaching the host, the poll
        // requests among them.
        StandIns.register(LoginStandIn.HOST) { polls.incrementAndGet(); LoginStandIn.login(it) }
        // Polling runs on the IO dispatcher, so the test can approve the code while the poll is
        // still running.
        val poll = async(Dispatchers.IO) { PipOidc.pollDeviceLogin(start) }
        await { polls.get().takeIf { it >= 2 } } // asked again after the first answer, "pending"
        // The poll is still running after a pending answer, since the code has not been approved
        // yet.
        assertTrue(poll.isActive)
        // the user opens the verification page elsewhere and signs in
        browser.newCall(Request.Builder().url(start.deviceLoginScreenInfo.verificationUriComplete + "&login_hint=tv@mail.example").build()).execute().close()

        // The poll ends with the account that signed in on the verification page.
        assertEquals("tv@mail.example", (poll.await() as PollDeviceLoginResult.Success).userinfo.email)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)

        val denied = PipOidc.startDeviceLogin() as StartDeviceLoginResult.Success
        // Denying the code on the verification page makes the next poll end with AccessDenied.
        browser.newCall(Request.Builder().url(denied.deviceLoginScreenInfo.verificationUriComplete + "&action=deny").build()).execute().close()
        assertTrue(PipOidc.pollDeviceLogin(denied) is PollDeviceLoginResult.Failure.AccessDenied)
    }

    @Test
    fun checkSsoLogsInTheActiveSessionWhenAnEarlierOneHasEnded() = runBlocking {
        val ended = sessionOfAnotherApp("gone@mail.example")
        // The ended session is saved first and an active one after it, so checkSso must skip the
        // ended session.
        LoginStandIn.endSession(ended.sessionId)
        sessionOfAnotherApp("family@mail.example")

        val found = PipOidc.checkSso() as SessionsDetected.OneSessionDetected
        assertEquals("family@mail.example", found.loginResult.userinfo.email)
    }

    @Test
    fun anErrorCallbackInTheWebViewFallbackFailsTheLogin() {
        val results = CopyOnWriteArrayList<LoginResult>()
        val (_, intent) = startLogin("viewer@mail.example", results)
        val activity = Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup().get()
        val webView = await { webViewIn(activity.window.decorView) }

        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "pipoidc://callback/CLIENT_ID_PLACEHOLDER?error=access_denied")

        assertTrue(await { results.firstOrNull() } is LoginResult.Failure.UnknownException)
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }
}
