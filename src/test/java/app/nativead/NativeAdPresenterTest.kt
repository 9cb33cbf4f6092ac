/*
 * Builds NativeAdPresenter through its factory with a fixed response, a callback that collects
 * events, and a disabled ad config whose UX default position holds the click setting under test.
 * Each test then calls handleClick and checks the events emitted and any intent started on the
 * application. Events collect in one shared list, so the list is cleared between presenters, and
 * started intents are read from the application's shadow in order.
 */
package app.nativead

import ad.banner.listener.CarouselEventListener
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ads.NativeAdConfig
import app.ads.builder.AdConfigMapper
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.base.AdEvent2.AdDisplayEvent.AdClickedEvent
import be.pellatix.advertising.banner.base.AdEvent2.AdDisplayEvent.UnhandledClickEvent
import be.pellatix.advertising.banner.model.UxConfig
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import config2.AdConfig
import leadform.LeadformState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** A click on a native ad goes to the app or the browser, by the slot's click setting and the ad's kind (a lead form ad's form: AdSlotTest). */
@RunWith(AppTestRunner::class)
class NativeAdPresenterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<AdEvent2>()
    private val leadform = LeadformState()
    /**
     * Only clickUrl is set among the response's links; the feed-mode test expects this URL rather
     * than the one clicked.
     */
    private val response = NativeAdResponseModel(
        nativeAdConfig = NativeAdConfig(), nativeAdResponse = null, title = "t", description = "d",
        additionalDescription = "a", imageUrl = null, vastTag = "", iconUrl = null, sponsoredBy = null,
        privacyLink = null, dsa = null, clickUrl = "https://shop.example.com/landing", callToAction = "",
        productName = null, auctionId = "", feed = null, nativeElement = null,
    )

    private fun presenter(mode: NativeAdPresenter.InteractionMode, position: String) = NativeAdPresenter.Factory.create(
        mode, "example.com", response, View(app), { events += it },
        AdConfig.Disabled(AdConfigMapper().toAdConfig(UxConfig(defaultPosition = position))),
        object : CarouselEventListener {
            // The carousel listener does nothing, because these tests only click.
            override fun onIndexChanged(index: Int) {}
            override fun onPageViewed(index: Int) {}
        },
        leadform,
    )

    @Test
    fun theClickSettingDecidesWhoOpensTheLink() {
        presenter(NativeAdPresenter.InteractionMode.DEFAULT, "openPlatformBrowser").handleClick(app, "https://other.org/a", "https://other.org/b")
        // openPlatformBrowser gives a click event and then an unhandled-click event with both URLs
        // for the app, and it starts no activity.
        assertEquals(listOf(AdClickedEvent, UnhandledClickEvent("https://other.org/a", "https://other.org/b")), events)
        assertNull(shadowOf(app).nextStartedActivity)

        events.clear()
        val sdkBrowser = presenter(NativeAdPresenter.InteractionMode.DEFAULT, "openSDKBrowser")
        // A link to the app's own domain is handed back to the app; any other opens in the browser.
        sdkBrowser.handleClick(app, "https://m.shop.example.com/x", null)
        sdkBrowser.handleClick(app, "https://other.org/a", null)
        // The foreign link got only a click event, and it alone produced an intent.
        assertEquals(listOf(AdClickedEvent, UnhandledClickEvent("https://m.shop.example.com/x"), AdClickedEvent), events)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://other.org/a", opened.dataString)
    }

    @Test
    fun feedAdsOpenTheirOwnClickUrl() {
        presenter(NativeAdPresenter.InteractionMode.FEED, "openPlatformBrowser").handleClick(app, "https://other.org/a", null)
        // In FEED mode the clicked URL is ignored and the response's clickUrl is handed back
        // instead.
        assertEquals(UnhandledClickEvent("https://shop.example.com/landing"), events.last())
    }
}
