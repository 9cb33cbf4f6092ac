package app.ads

import ads.container.AdContainerView
import ads.video.ImaManager
import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.ads.banner2.AdConfigSource
import app.ads.banner2.AdEvent2
import app.ads.state.AdArticleViewModel
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.MainApplicationComponent
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import start.AppTestRunner
import start.await
import start.click
import start.nodes
import start.texts
import stubs.ads.AdsStandIn

/** An ad slot of a feed or article, as the ad item asks the screen's view model for it. */
@RunWith(AppTestRunner::class)
class AdSlotTest {
    /** Frames come as the test moves the clock on, so an open lead form's popup, which asks for a frame each frame, cannot spin a wait. */
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    @Test
    fun aSwitchedOffSlotGetsAnAdContainerThatTakesNoSpace() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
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
    fun aSlotObservedAgainBeforeItsFirstEventOrAfterAResetHasOneCollector() {
        // A slot whose ad flow sends nothing yet, counting who collects it.
        var collectors = 0
        val ads = AdArticleViewModel(object : AdConfigSource {
            override fun applyConsent() {}
            override fun createAdFlow(staticConfig: Map<*, *>, key: Int, context: Context, lifecycleOwner: LifecycleOwner) =
                flow<AdEvent2> { collectors++; try { awaitCancellation() } finally { collectors-- } }
        })
        val context = ApplicationProvider.getApplicationContext<Application>()
        val owner = ProcessLifecycleOwner.get()

        ads.observeAds(owner, 9, context, emptyMap<String, Any>())
        ads.observeAds(owner, 9, context, emptyMap<String, Any>())
        ShadowLooper.idleMainLooper()
        assertEquals(1, collectors)
        // A reset stops the slot's collector; observing the slot again starts one in its place.
        ads.resetAds()
        ads.observeAds(owner, 9, context, emptyMap<String, Any>())
        ShadowLooper.idleMainLooper()
        assertEquals(1, collectors)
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
        // The init config lists Criteo among Xandr's header bidders and starts Criteo: a request carries the slot's
        // Criteo bid (the bidder has one for 4711, for the config's publisher) beside the config's member id.
        val requests = AdsStandIn.adRequests.filter { it["inventory_code"].asInt in 4711..4712 }.associateBy { it["inventory_code"].asInt }
        assertEquals(9412, requests.getValue(4711)["member_id"].asInt)
        assertEquals(listOf("1.20", "300x250"), listOf("crt_cpm", "crt_size").map { requests.getValue(4711)["keywords"].asJsonObject[it].asString })
        assertTrue(requests.getValue(4712)["keywords"].asJsonObject.keySet().none { it.startsWith("crt_") })
    }

    @Test
    fun aNativeAdWithAFeedEnrichmentShowsTheFeedsOffer() {
        val ad = XandrSlots().container(3, "4713")

        await { texts(ad).containsAll(listOf("Ardennen in 5 dagen: nu 299 euro", "Bekijk de reis")) }
        assertTrue("Fietsen door de Ardennen" !in texts(ad))
    }

    @Test
    fun aVideoAdPlaysPausesMutesAndCountsDown() {
        val ad = XandrSlots().container(5, "4715")
        await { "De nieuwe elektrische stadsfiets" in texts(ad) }
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val video = views(ad).filterIsInstance<ImaManager>().single()
        // The IMA SDK loads no ad here (it needs a WebView): the test hands the player the ad's media file as the SDK
        // does once it has read the VAST, and the media framework's prepared call for a 3-second file.
        val media = AdMediaInfo("https://advertising-cdn.publisher.example/media/tone.wav")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.url), ShadowMediaPlayer.MediaInfo(3000, 0))
        video.player.loadAd(media, object : AdPodInfo {
            override fun getTotalAds() = 1
            override fun getAdPosition() = 1
            override fun isBumper() = false
            override fun getMaxDuration() = 3.0
            override fun getPodIndex() = 0
            override fun getTimeOffset() = 0.0
        })
        // With its video the ad's player takes room on screen, and the player starts a video that is on screen.
        val screen = shadowOf(views(video).filterIsInstance<VideoView>().single())
        await { screen.onPreparedListener != null }
        val file = MediaPlayer().apply { setDataSource(media.url); prepare() }
        screen.onPreparedListener.onPrepared(file)
        assertTrue(file.isPlaying)
        await { "00:03" in texts(ad) }

        click(ad, "Play/Pause button")
        assertEquals(ShadowVideoView.PAUSE, screen.currentVideoState)
        click(ad, "Play/Pause button")
        assertEquals(ShadowVideoView.START, screen.currentVideoState)

        val volume = shadowOf(file).leftVolume
        click(ad, "Mute/Unmute button")
        assertEquals(if (volume == 0f) 1f else 0f, shadowOf(file).leftVolume)
    }

    @Test
    fun aLeadFormAdRefusesAnUntickedRequiredBoxAndSubmitsToItsSubmitUrl() {
        val ad = XandrSlots().container(4, "4714")
        await { "Schrijf je in" in texts(ad) }

        click(ad, "Schrijf je in")
        await { ShadowDialog.getLatestDialog()?.isShowing == true && "Verstuur" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        click(form, "Verstuur")
        await { "Geef aan dat we je de gids mogen mailen" in texts(form) }
        assertTrue(AdsStandIn.leads.none { it.first == "maas-2027" })

        nodes(form).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        click(form, "Verstuur")
        await { "Bedankt, de gids komt eraan" in texts(form) }
        val lead = AdsStandIn.leads.last { it.first == "maas-2027" }.second
        assertEquals(true, lead.get("optin").asBoolean)
        assertEquals("maas-2027", lead.get("campaign").asString)
    }

    @After
    fun closeActivities() = opened.forEach { it.pause().stop().destroy() }

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** Xandr slots of the main screen, made once the ads SDK has its init config. */
    private inner class XandrSlots {
        private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        private val ads = ViewModelProvider(activity)[AdArticleViewModel::class.java]

        private val bannerConfig = ((activity.application as MainApplication).generatedComponent() as MainApplicationComponent).adInitializer.bannerConfig

        init {
            await { bannerConfig.initConfig?.xandr != null }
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
