/*
 * Runs AmaliaAuthGateActivity with a queue that holds one StartIntent for AmaliaOverlayActivity.
 * For each kind of content it checks whether the gate starts that intent or finishes without it.
 * runGate builds and sets up the activity, then idles the main looper until the gate finishes or
 * ten seconds pass, because the auth provider answers asynchronously.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner

/** The gate asks the app's auth provider (login state and paywall) before the queued actions run. */
@RunWith(AppTestRunner::class)
class AmaliaAuthGateActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The queued intent; tests compare only its component with the one the gate starts.
     */
    private val next = Intent(context, AmaliaOverlayActivity::class.java)

    private fun runGate(content: MCDPGAuthContent): AmaliaAuthGateActivity {
        val gate = Robolectric.buildActivity(
            AmaliaAuthGateActivity::class.java,
            AmaliaAuthGateActivity.newIntent(
                context,
                content,
                AmaliaAuthActionQueue(listOf(AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, next))),
            ),
        ).setup().get()
        // A ten-second deadline in real time; the gate is returned either way, and the assertions
        // fail if it never finished.
        val end = System.currentTimeMillis() + 10_000
        while (!gate.isFinishing && System.currentTimeMillis() < end) {
            // Idling runs posted main-thread work, and the sleep lets answers from other threads
            // arrive between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return gate
    }

    @Test
    fun allowedContentContinuesWithTheQueuedIntents() {
        // Radio has no paywall zone, so it is allowed.
        val gate = runGate(MCDPGAudioAuthContent.Radio("radio-1"))

        // Allowed content starts exactly the queued intent and then finishes.
        assertEquals(next.component, shadowOf(gate).nextStartedActivity.component)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun paidContentForAUserWhoHasNotPaidExitsWithoutStartingAnything() {
        // The paywall reduces subscribers' video for a user who has not paid.
        val gate = runGate(MCDPGVideoAuthContent.Subscribed("video-1"))

        assertTrue(gate.isFinishing)
        // No started activity means the queued intent was dropped.
        assertNull(shadowOf(gate).nextStartedActivity)
        // An answer, not a failed request (which shows an error toast).
        assertNull(ShadowToast.getLatestToast())
    }
}
