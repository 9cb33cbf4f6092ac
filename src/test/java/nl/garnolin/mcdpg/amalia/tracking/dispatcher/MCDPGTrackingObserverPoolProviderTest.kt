package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaTestInstall
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class MCDPGTrackingObserverPoolProviderTest {

    @Before
    fun install() = AmaliaTestInstall.ensureInstalled()

    @Test
    fun sdkEventsReachTheHostsObserversUntilRemoved() {
        val received = mutableListOf<MCDPGTrackingEvent>()
        val observer = MCDPGTrackingObserver { received.add(it) }
        val pool = MCDPGTrackingObserverPoolProvider.getInstance()
        pool.addObserver(observer)
        val koin = AmaliaKoinContext.instance
        val tracker = AmaliaAudioUiTracker(koin.get(), koin.get())

        tracker.trackBookmarkAdd("episode-1", MCDPGAudioBookmarkTrackingOrigin.Embed)
        val event = received.single()
        assertEquals("add_to_list", event.name)
        assertEquals(MCDPGTrackingEvent.Type.Audio.Ui, event.type)
        assertEquals("episode-1", event.parameters["content_id"])

        pool.removeObserver(observer)
        tracker.trackBookmarkRemove("episode-1", MCDPGAudioBookmarkTrackingOrigin.Embed)
        assertEquals(1, received.size)
    }
}
