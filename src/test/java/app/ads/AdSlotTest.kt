package app.ads

import ads.container.AdContainerView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ads.banner2.AdEvent2
import app.ads.state.AdArticleViewModel
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner
import start.await
import start.texts

/** An ad slot of a feed or article, as the ad item asks the screen's view model for it. */
@RunWith(AppTestRunner::class)
class AdSlotTest {

    @Test
    fun aSwitchedOffSlotGetsAnAdContainerThatTakesNoSpace() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ads = ViewModelProvider(activity)[AdArticleViewModel::class.java]

        ads.observeAds(activity, 7, activity, mapOf("provider" to "disabled"))
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (ads.state.value.ads[7] != null) break
            Thread.sleep(10)
        }

        val container = (ads.state.value.ads[7] as AdEvent2.AdContainer).adView
        assertTrue(container is AdContainerView)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aXandrSlotShowsTheNativeAdTheAdServerAnswersAndGetsAnErrorWhenItHasNone() {
        val slots = XandrSlots()
        val filled = slots.container(1, "4711")
        slots.observe(2, "4712")

        await { texts(filled).containsAll(listOf("Fietsen door de Ardennen", "Reisbureau Noord", "Boek nu")) }
        assertEquals(View.VISIBLE, filled.visibility)
        // The ad server has no ad for the slot: the screen's view model gets the slot's error instead of its container.
        await { slots.state(2) is AdEvent2.AdError }
    }

    @Test
    fun aNativeAdWithAFeedEnrichmentShowsTheFeedsOffer() {
        val ad = XandrSlots().container(3, "4713")

        await { texts(ad).containsAll(listOf("Ardennen in 5 dagen: nu 299 euro", "Bekijk de reis")) }
        assertTrue("Fietsen door de Ardennen" !in texts(ad))
    }

    /** Xandr slots of the main screen, made once the ads SDK has its init config. */
    private class XandrSlots {
        private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        private val ads = ViewModelProvider(activity)[AdArticleViewModel::class.java]

        init {
            val component = (activity.application as MainApplication).generatedComponent() as MainApplicationComponent
            await { component.adInitializer.bannerConfig.initConfig?.xandr != null }
        }

        fun state(key: Int) = ads.state.value.ads[key]

        fun observe(key: Int, inventoryCode: String) {
            val config = mapOf(
                "provider" to "xandr", "slotName" to "home_$key", "inventoryCodeAndroid" to inventoryCode,
                "sizes" to listOf(mapOf("width" to 300, "height" to 250)), "adType" to mapOf("native" to true),
            )
            ads.observeAds(activity, key, activity, config)
        }

        /** The slot's ad container (an ad that fails replaces it with its error), shown on the screen. */
        fun container(key: Int, inventoryCode: String): AdContainerView {
            observe(key, inventoryCode)
            await { state(key) is AdEvent2.AdContainer }
            val container = (state(key) as AdEvent2.AdContainer).adView as AdContainerView
            activity.addContentView(container, ViewGroup.LayoutParams(-1, -2))
            return container
        }
    }
}
