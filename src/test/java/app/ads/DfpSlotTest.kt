/*
 * Opens MainActivity once per test, since JUnit makes a new instance for each, and asks its
 * AdArticleViewModel for Ad Manager slots keyed by an integer. The first test stores consent for
 * Google ads and targeting and has PrivacyGateManager reread it. It then waits until the banner
 * config both enables Dfp and allows Google ads before it observes slots. The second test stores
 * no consent. Both read the slot's AdEvent2 from the view model's state, and the second also
 * counts AdManagerStandIn's requests.
 */
package app.ads

import ads.container.AdContainerView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.banner2.AdEvent2
import app.ads.state.AdArticleViewModel
import app.privacy.PrivacyGateManager
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner
import start.storeConsent
import start.await
import stubs.ads.AdManagerStandIn

/** A Google Ad Manager (Dfp) slot of the main screen, as the ad item asks the screen's view model for it. */
@RunWith(AppTestRunner::class)
class DfpSlotTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val ads = ViewModelProvider(activity)[AdArticleViewModel::class.java]
    private val bannerConfig = ((activity.application as MainApplication).generatedComponent() as MainApplicationComponent)
        .adInitializer.bannerConfig

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun aDfpSlotShowsTheBannerTheAdServerAnswersAndGetsAnErrorWhenItHasNone() {
        storeConsent("show-google-ads|share-ad-targeting-params")
        // Launched on the activity's scope so the consent manager picks up the stored consent; the
        // await below waits for that.
        activity.lifecycleScope.launch { PrivacyGateManager.refreshConsent(activity, null) }
        await { bannerConfig.featureFlags.dfpEnabled && bannerConfig.consentsManager.canShowGoogleAds() }

        observe(1, "/9412/pzc/app/home_top")
        await { state(1) is AdEvent2.AdContainer }
        val container = (state(1) as AdEvent2.AdContainer).adView as AdContainerView
        activity.addContentView(container, ViewGroup.LayoutParams(-1, -2))
        // shows is true only for a view with that text whose whole ancestor chain is visible,
        // which holds once the container is attached.
        await { shows(container, "Zomerkorting bij Fietsplein") }
        assertEquals(View.VISIBLE, container.visibility)

        // The ad server has no banner for this ad unit: the slot's error replaces its container.
        observe(2, "/9412/pzc/app/home_none")
        await { state(2) is AdEvent2.AdError }
    }

    @Test
    fun withoutConsentForGoogleAdsADfpSlotAsksForNoAdAndTakesNoSpace() {
        await { bannerConfig.featureFlags.dfpEnabled }
        // Taken after Dfp is enabled, so any request for this slot would raise the count.
        val asked = AdManagerStandIn.requests.size

        observe(3, "/9412/pzc/app/home_top")
        await { state(3) is AdEvent2.AdContainer }
        // With no consent stored by this test, the container still arrives but is GONE, and no
        // request was made.
        assertEquals(View.GONE, (state(3) as AdEvent2.AdContainer).adView.visibility)
        assertEquals(asked, AdManagerStandIn.requests.size)
    }

    private fun state(key: Int) = ads.state.value.ads[key]

    private fun observe(key: Int, adUnit: String) {
        // One 300x250 size for the given ad unit.
        val config = mapOf("provider" to "dfp", "adUnitAndroid" to adUnit, "sizes" to listOf(mapOf("width" to 300, "height" to 250)))
        ads.observeAds(activity, key, activity, config)
    }

    private fun shows(view: View, text: String) =
        ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
}
