/*
 * Tests that tracking events from the audio tracker and the Kijk tracking reducer reach observers
 * added to the pool returned by MCDPGTrackingObserverPoolProvider.getInstance(). Each test adds an
 * observer that collects events, drives a tracker or reducer built from Koin dependencies, and
 * checks the collected names, types and content_id parameters. The first test also records
 * Analytics2 events and checks that removing the observer stops delivery.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import app.analytics2.Analytics2
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.recordAnalytics

@RunWith(AppTestRunner::class)
class MCDPGTrackingObserverPoolProviderTest {

    @Test
    fun sdkEventsReachTheHostsObserversUntilRemoved() {
        // The app's start registers its observer, which forwards each event to Analytics2.
        val logged = mutableListOf<Pair<String, Any?>>()
        recordAnalytics { key, map -> logged.add(key to map["content_id"]) }
        val received = mutableListOf<MCDPGTrackingEvent>()
        val observer = MCDPGTrackingObserver { received.add(it) }
        val pool = MCDPGTrackingObserverPoolProvider.getInstance()
        pool.addObserver(observer)
        val koin = AmaliaKoinContext.instance
        val tracker = AmaliaAudioUiTracker(koin.get(), koin.get())

        tracker.trackBookmarkAdd("episode-1", MCDPGAudioBookmarkTrackingOrigin.Embed)
        // single() fails if the bookmark add delivered zero or several events.
        val event = received.single()
        assertEquals("add_to_list", event.name)
        assertEquals(MCDPGTrackingEvent.Type.Audio.Ui, event.type)
        assertEquals("episode-1", event.parameters["content_id"])
        assertEquals(listOf("add_to_list" to "episode-1"), logged)

        pool.removeObserver(observer)
        tracker.trackBookmarkRemove("episode-1", MCDPGAudioBookmarkTrackingOrigin.Embed)
        // The bookmark remove happens after removeObserver, so it must not be collected and the
        // count stays at 1.
        assertEquals(1, received.size)
    }

    @Test
    fun kijkPosterAndBannerClicksReachTheObservers() {
        val received = mutableListOf<MCDPGTrackingEvent>()
        val observer = MCDPGTrackingObserver { received.add(it) }
        val pool = MCDPGTrackingObserverPoolProvider.getInstance()
        pool.addObserver(observer)
        val reducer = KijkDestinationTrackingReducer(AmaliaKoinContext.instance.get())
        val link = AmaliaKijkLink("Show", AmaliaKijkNavLink.Internal("/show"))

        // The three clicks cover carousel, list and single widgets with poster and banner items;
        // only the item ids are checked afterwards, not the numeric arguments.
        reducer.onAction(KijkContentAction.WidgetClick.CarouselItemClick(1, 2, KijkContentAction.ItemClick.ShowPosterClick("show-1", link)))
        reducer.onAction(KijkContentAction.WidgetClick.ListItemClick(3, 4, KijkContentAction.ItemClick.ShowPosterClick("show-2", link)))
        reducer.onAction(KijkContentAction.WidgetClick.SingleItemClick(5, KijkContentAction.ItemClick.BannerClick("banner-1", link)))
        // Removing the observer before the assertions keeps it out of the shared pool even when an
        // assertion fails.
        pool.removeObserver(observer)

        assertEquals(listOf("show-1", "show-2", "banner-1"), received.map { it.parameters["content_id"] })
        // distinct() yields one name only if all three clicks are reported as teaser_click.
        assertEquals(listOf("teaser_click"), received.map { it.name }.distinct())
    }
}
