package net.pellatix.pipoidcsdk

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.ui.Appearance
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.StandIns
import stubs.login.LoginStandIn

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class) // TEMP
class PipOidcTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = CopyOnWriteArrayList<Any>()
    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    @Before
    fun setUp() {
        StandIns.start()
        LoginStandIn.register()
        LoginStandIn.tokenLifetimeSeconds = 3600
        // configured as the host's PipOidcSessionManager does
        PipOidc.init({
            baseUrl = "https://login.newsapp.example"
            clientId = "CLIENT_ID_PLACEHOLDER"
            countryCode = "NL"
            analyticsDelegate = object : AnalyticsDelegate {
                override fun onAnalyticsEvent(analyticsEvent: List<Any>) { events.addAll(analyticsEvent) }
            }
            appSiteLogo = R.drawable.dpg_account
            appSiteLogoDark = R.drawable.dpg_account
            appSiteName = "Daily News"
        }, app)
    }

    /** What a browser does with a URL of the stand-in: the Location it is redirected to. */
    private fun follow(url: String): String =
        browser.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }

    private fun <T> await(results: List<T>): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            results.firstOrNull()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no result")
    }

    private fun startLogin(email: String, results: MutableList<LoginResult>): Pair<URL, Intent> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking {
            PipOidc.showLoginCustomTab(host, RequestInfo.Interactive(Appearance.LIGHT, hashMapOf("login_hint" to email))) {
                results += it
            }
        }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PipLoginActivity::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION")
        return intent.getSerializableExtra("loginUrl") as URL to intent
    }

    @Test
    fun interactiveLoginReturnsThroughTheCallbackDeepLinkAndStoresTheTokens() {
        val results = CopyOnWriteArrayList<LoginResult>()
        val (loginUrl, intent) = startLogin("reader@mail.example", results)
        val query = Uri.parse(loginUrl.toString())
        assertEquals("S256", query.getQueryParameter("code_challenge_method"))
        assertEquals("select_account", query.getQueryParameter("prompt"))
        assertEquals("pipoidc://callback/CLIENT_ID_PLACEHOLDER", query.getQueryParameter("redirect_uri"))

        val activity = Robolectric.buildActivity(PipLoginActivity::class.java, intent).setup()
        // the browser signs in and is sent back to the app's callback
        val callback = follow(loginUrl.toString())
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))

        val result = await(results) as LoginResult.Success
        assertEquals("reader@mail.example", result.userinfo.email)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }
}
