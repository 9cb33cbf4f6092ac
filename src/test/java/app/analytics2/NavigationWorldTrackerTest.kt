/*
 * Checks that events sent through Analytics2 carry the page world of the selected navigation tab.
 * It starts MainActivity through its launch helper and builds the activity from the intent that
 * helper started. A sink records page_world_identifier for world_probe events only. One probe is
 * sent before switching to the REGION section and one after.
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

@RunWith(AppTestRunner::class)
class NavigationWorldTrackerTest {

    @Test
    fun eventsCarryTheWorldOfTheSelectedTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MainActivity.launch(app, null, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val worlds = mutableListOf<Any?>()
        Analytics2.addSink(object : AnalyticsSink {
            override fun logEvent(key: String, map: HashMap<String, Any?>) {
                if (key == "world_probe") worlds += map["page_world_identifier"]
            }
            override fun setUserId(userId: String) = Unit
            override fun setUserProperty(key: String, value: String) = Unit
            override fun clearUserProperty(key: String) = Unit
            override fun setCollectionEnabled(enabled: Boolean) = Unit
        })

        // Idling lets the first tab's world be set before the first probe; the idle after
        // navigateToSection does the same for REGION.
        ShadowLooper.idleMainLooper()
        Analytics2.sendEvent("world_probe", hashMapOf())
        main.navigateToSection(NavSection.REGION, hashMapOf())
        ShadowLooper.idleMainLooper()
        Analytics2.sendEvent("world_probe", hashMapOf())

        // Nieuws for the starting tab, then Regio once REGION is selected.
        assertEquals(listOf("Nieuws", "Regio"), worlds)
    }
}
