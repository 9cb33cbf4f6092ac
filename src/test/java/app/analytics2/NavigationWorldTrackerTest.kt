/*
 * Checks that analytics events carry the world of the bottom-bar tab on screen when they are sent.
 * The test starts MainActivity from the intent its launch helper starts, records
 * page_world_identifier from every world_probe event, and sends one probe before and one after
 * moving to the region section. It expects the two worlds in that order.
 */
package app.analytics2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.NavSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner
import start.recordAnalytics

@RunWith(AppTestRunner::class)
class NavigationWorldTrackerTest {

    @Test
    fun eventsCarryTheWorldOfTheSelectedTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MainActivity.launch(app, null, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val worlds = mutableListOf<Any?>()
        recordAnalytics { key, map -> if (key == "world_probe") worlds += map["page_world_identifier"] }

        ShadowLooper.idleMainLooper()
        Analytics2.sendEvent("world_probe", hashMapOf())
        main.navigateToSection(NavSection.REGION, hashMapOf())
        // Lets the work posted by the navigation run, so the second probe sees the region tab.
        ShadowLooper.idleMainLooper()
        Analytics2.sendEvent("world_probe", hashMapOf())

        assertEquals(listOf("Nieuws", "Regio"), worlds)
    }
}
