package app.privacy

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.userprofile.UserProfileManager
import be.garnolin.privacy.privacygatesdk.Consent
import com.pritefen.analytics.GtmProviders.MarketingConsentProvider
import com.pritefen.analytics.GtmProviders.SocialElvaLiaProvider
import com.pritefen.extension.getOrCreateInstallId
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.userprofile.UserProfileStandIn
import start.AppTestRunner

/**
 * The host side of the privacy gate as the app runs it: PrivacyGateManager and UserProfileManager as
 * MainApplication set them up, then refreshConsent from the consent screen, against the privacy and
 * user-profile stand-ins.
 */
@RunWith(AppTestRunner::class)
class PrivacyGateManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val installId by lazy { context.getOrCreateInstallId() }

    @Before
    fun setUp() {
        post("https://sdk-config.example/sdk-config/android.json",
            File("stubs/server/stubs/privacy/data/sdk-config.example/sdk-config/android.json").readText())
    }

    @Test
    fun refreshedConsentReachesTheAppAndTheGtmProviders() {
        storeConsent("analytics|marketing", "use-dmoi")

        val consent = refreshConsent()

        assertEquals(installId, consent.consentId)
        assertEquals("TC-analytics|marketing", PrivacyGateManager.getTcString())
        assertTrue(PrivacyGateManager.hasPurposeConsent(ConsentPurpose.MARKETING))
        assertFalse(PrivacyGateManager.hasPurposeConsent(ConsentPurpose.SOCIAL_MEDIA))
        assertEquals("true", MarketingConsentProvider().getValue(emptyMap()))
        assertEquals("false", SocialElvaLiaProvider().getValue(emptyMap()))
        assertFalse(PrivacyGateManager.getTrackingConsent("no-such-consent"))
    }

    @Test
    fun userProfileFetchesItsConfigThenTheDmoiTheConsentAllows() {
        storeConsent("analytics", "use-dmoi")
        // The app comes to the foreground: the SDK fetches its init config and caches it.
        Robolectric.buildActivity(Activity::class.java).setup()
        val cached = File(context.cacheDir, "userprofilesdk/init_config/pzc.json")
        waitFor { cached.isFile }
        // The SDK keeps the config it was built with; the next start builds it from the cached
        // one, which names the in-house data API.
        UserProfileManager.init(context)
        val requests = UserProfileStandIn.dmoiRequests.size

        refreshConsent()

        waitFor { UserProfileManager.getUserIds()["dmoi"] != null }
        val ids = UserProfileManager.getUserIds()
        assertTrue(UserProfileStandIn.dmoiRequests.size > requests)
        assertEquals(installId, ids["pw_id"])
        assertTrue(ids.containsKey("rdmoi"))
    }

    private fun refreshConsent(): Consent {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var consent: Consent? = null
        activity.lifecycleScope.launch { consent = PrivacyGateManager.refreshConsent(activity, null) }
        waitFor { consent != null }
        return consent!!
    }

    /** The consent the page would have saved for this install: its purposes and permissions. */
    private fun storeConsent(purposes: String, permissions: String) {
        val chosen = purposes.split("|")
        val tracking = JSONObject(listOf("analytics", "marketing", "socialMedia").associateWith { it in chosen })
        val storage = JSONObject(mapOf(
            "IABTCF_TCString" to "TC-$purposes",
            "dpg-pg-backend-tc-string" to "TC-$purposes",
            "dpg-pg-backend-dpg-consent-string" to purposes,
            "dpg-pg-backend-custom-permissions" to permissions,
            "dpg-pg-backend-tracking-consents" to tracking.toString(),
        ))
        val body = JSONObject(mapOf("authId" to installId, "integratorId" to "www.news-site.example", "mobileSdkStorageData" to storage))
        post("https://consent-api.example/api/consent", body.toString())
    }

    private fun post(url: String, json: String) {
        val request = Request.Builder().url(url).post(json.toRequestBody())
            .header("Content-Type", "application/json").build()
        OkHttpClient().newCall(request).execute().use { assertTrue("${it.code} $url", it.isSuccessful) }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
