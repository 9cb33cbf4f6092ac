/*
 * Checks that tracking events from the SDK's audio UI tracker reach the observers in the
 * MCDPGTrackingObserverPoolProvider pool. Among those observers is the one the app's start
 * registers, which forwards events to Analytics2. A sink records what Analytics2 logs, and a test
 * observer records the events themselves. After that observer is removed, a second event must no
 * longer reach it.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import app.analytics2.Analytics2
import app.analytics2.AnalyticsSink
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class MCDPGTrackingObserverPoolProviderTest {

    @Test
    fun sdkEventsReachTheHostsObserversUntilRemoved() {
        // The app's start registers its observer, which forwards each event to Analytics2.
        val logged = mutableListOf<Pair<String, Any?>>()
        // Only logEvent matters here: it records each key with its content_id, so the forwarded
        // event can be compared. The other sink calls do nothing.
        Analytics2.addSink(object : AnalyticsSink {
            override fun logEvent(key: String, map: HashMap<String, Any?>) {
                logged.add(key to map["content_id"])
            }

            override fun setUserId(userId: String) = Unit
            override fun setUserProperty(key: String, value: String) = Unit
            override fun clearUserProperty(key: String) = Unit
            override fun setCollectionEnabled(enabled: Boolean) = Unit
        })
        val received = mutableListOf<MCDPGTrackingEvent>()
        val observer = MCDPGTrackingObserver { received.add(it) }
        val pool = MCDPGTrackingObserverPoolProvider.getInstance()
        pool.addObserver(observer)
        val koin = AmaliaKoinContext.instance
        // Both constructor arguments come from the SDK's Koin, their types inferred from the
        // constructor.
        val tracker = AmaliaAudioUiTracker(koin.get(), koin.get())

        tracker.trackBookmarkAdd("episode-1", MCDPGAudioBookmarkTrackingOrigin.Embed)
        // single() fails if the bookmark produced no event or more than one.
        val event = received.single()
        assertEquals("add_to_list", event.name)
        assertEquals(MCDPGTrackingEvent.Type.Audio.Ui, event.type)
        assertEquals("episode-1", event.parameters["content_id"])
        assertEquals(listOf("add_to_list" to "episode-1"), logged)

        pool.removeObserver(observer)
        tracker.trackBookmarkRemove("episode-1", MCDPGAudioBookmarkTrackingOrigin.Embed)
        // Still 1: the remove event went through the pool, but this observer was no longer in it.
        assertEquals(1, received.size)
    }
}
