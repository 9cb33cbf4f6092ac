/*
 * Stores a consent, runs PrivacyGateManager.refreshConsent in an activity's lifecycle scope, and
 * checks what the app and its Gtm providers read from the manager afterwards. The second test
 * chains the user-profile setup onto this: a foreground activity makes the SDK cache its init
 * config, a re-init picks that cache up, and the refresh then lets it request the ids. waitFor
 * drives the main looper between checks, because the refresh and the SDK's work finish through it.
 */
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.userprofile.UserProfileStandIn
import start.AppTestRunner
import start.storeConsent

/**
 * The host side of the privacy gate as the app runs it: PrivacyGateManager and UserProfileManager as
 * MainApplication set them up, then refreshConsent from the consent screen, against the privacy and
 * user-profile stand-ins.
 */
@RunWith(AppTestRunner::class)
class PrivacyGateManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lazy, so the install id is read or created only when a test first needs it.
     */
    private val installId by lazy { context.getOrCreateInstallId() }

    @Test
    fun refreshedConsentReachesTheAppAndTheGtmProviders() {
        // Stores analytics and marketing but not social media, which the negative checks below
        // rely on.
        storeConsent("use-dmoi", "analytics|marketing")

        val consent = refreshConsent()

        assertEquals(installId, consent.consentId)
        // The TC string the manager returns carries the stored purposes after a TC- prefix.
        assertEquals("TC-analytics|marketing", PrivacyGateManager.getTcString())
        assertTrue(PrivacyGateManager.hasPurposeConsent(ConsentPurpose.MARKETING))
        assertFalse(PrivacyGateManager.hasPurposeConsent(ConsentPurpose.SOCIAL_MEDIA))
        // The providers read the same consent and answer with the strings true and false.
        assertEquals("true", MarketingConsentProvider().getValue(emptyMap()))
        assertEquals("false", SocialElvaLiaProvider().getValue(emptyMap()))
        // A consent name the manager does not know counts as not given.
        assertFalse(PrivacyGateManager.getTrackingConsent("no-such-consent"))
    }

    @Test
    fun userProfileFetchesItsConfigThenTheDmoiTheConsentAllows() {
        storeConsent("use-dmoi", "analytics")
        // The app comes to the foreground: the SDK fetches its init config and caches it.
        Robolectric.buildActivity(Activity::class.java).setup()
        val cached = File(context.cacheDir, "userprofilesdk/init_config/pzc.json")
        // The test polls for the cached file before re-initialising, since the re-init reads that
        // cache.
        waitFor { cached.isFile }
        // The SDK keeps the config it was built with; the next start builds it from the cached
        // one, which names the in-house data API.
        UserProfileManager.init(context)
        // The dmoi request count before the refresh, so the check below sees only requests that
        // the refresh caused.
        val requests = UserProfileStandIn.dmoiRequests.size

        refreshConsent()

        waitFor { UserProfileManager.getUserIds()["dmoi"] != null }
        val ids = UserProfileManager.getUserIds()
        assertTrue(UserProfileStandIn.dmoiRequests.size > requests)
        assertEquals(installId, ids["pw_id"])
        // Only the presence of rdmoi is checked, not its value.
        assertTrue(ids.containsKey("rdmoi"))
    }

    private fun refreshConsent(): Consent {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var consent: Consent? = null
        // refreshConsent is a suspend call that needs an activity. The activity's lifecycle scope
        // runs it on the main looper, which waitFor idles until consent is set.
        activity.lifecycleScope.launch { consent = PrivacyGateManager.refreshConsent(activity, null) }
        waitFor { consent != null }
        return consent!!
    }

    private fun waitFor(condition: () -> Boolean) {
        // A ten-second wall-clock limit; check throws IllegalStateException with "timed out" once
        // it passes. Each round idles the main looper and sleeps 20 ms, so work on other threads
        // can post back.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
