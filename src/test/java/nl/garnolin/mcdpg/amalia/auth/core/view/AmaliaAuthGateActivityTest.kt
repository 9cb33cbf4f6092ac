package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.sdk.AmaliaTestInstall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class AmaliaAuthGateActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val next = Intent(context, AmaliaOverlayActivity::class.java)

    @Before
    fun install() = AmaliaTestInstall.ensureInstalled()

    private fun runGate(content: MCDPGAudioAuthContent, response: MCDPGAuthProviderResponse) =
        Robolectric.buildActivity(
            AmaliaAuthGateActivity::class.java,
            AmaliaAuthGateActivity.newIntent(
                context,
                content,
                AmaliaAuthActionQueue(listOf(AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, next))),
            ),
        ).also {
            AmaliaTestInstall.authResponse = response
            it.setup()
            shadowOf(Looper.getMainLooper()).idle()
        }.get()

    @Test
    fun allowedContentContinuesWithTheQueuedIntents() {
        val content = MCDPGAudioAuthContent.Podcast("episode-allowed")
        val gate = runGate(content, MCDPGAuthProviderResponse.Success.Allowed)

        assertEquals(content, AmaliaTestInstall.authRequests.last())
        assertEquals(next.component, shadowOf(gate).nextStartedActivity.component)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun refusedContentExitsWithoutStartingAnything() {
        val gate = runGate(MCDPGAudioAuthContent.Article("article-refused"), MCDPGAuthProviderResponse.Success.NotAllowed)

        assertNull(shadowOf(gate).nextStartedActivity)
        assertTrue(gate.isFinishing)
    }
}
