/*
 * Checks that the overlay activity shows the given fragment class with the given arguments. Each
 * test builds the launch intent with the activity's createIntent and drives the activity through
 * Robolectric's setup. It then looks up the fragment in R.id.fragment_container_view and compares
 * its class and its "id" argument; for the landscape variant it also checks the requested
 * orientation.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** The fragment the tests show in an overlay. */
class OverlayContentFragment : Fragment()

@RunWith(AppTestRunner::class)
class AmaliaOverlayActivityTest {

    /**
     * Application context the launch intents are built with, before any activity exists.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheFragmentWithItsArgumentsFullscreen() {
        val intent = AmaliaOverlayActivity.createIntent(
            context, OverlayContentFragment::class.java, bundleOf("id" to "42"), AmaliaOverlayStyle.Fullscreen,
        )
        // setup() takes the activity through create, start and resume before the fragment
        // container is read.
        val activity = Robolectric.buildActivity(AmaliaOverlayActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        assertEquals(OverlayContentFragment::class.java, fragment!!.javaClass)
        assertEquals("42", fragment.requireArguments().getString("id"))
    }

    @Test
    fun landscapeVariantLocksLandscapeAndShowsTheFragment() {
        val intent = AmaliaOverlayLandscapeFullscreenActivity.createIntent(
            context, OverlayContentFragment::class.java, bundleOf("id" to "7"),
        )
        val controller = Robolectric.buildActivity(AmaliaOverlayLandscapeFullscreenActivity::class.java, intent).setup()
        // Runs every task queued on the main looper, so anything the landscape variant posted
        // during setup has run before the fragment and orientation are read.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        assertEquals("7", fragment!!.requireArguments().getString("id"))
        // SENSOR_LANDSCAPE allows either landscape side, chosen by the sensor, but never portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    }
}
