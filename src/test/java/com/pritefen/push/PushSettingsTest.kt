/*
 * Opens the push notification settings through a VIEW link sent to MainActivity and checks what
 * the overview shows. With notifications on, it must list the highlighted tags per namespace with
 * a link to more. With notifications off, it must show the turn-on banner and the disabled text.
 * openOverview waits for the settings destination before returning, and screen reads the view of
 * whichever fragment the navigation shows.
 */
package com.pritefen.push

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.await
import start.texts

/** The push settings as the "pushmeldingen" link opens them in MainActivity, over the news API stand-in. */
@RunWith(AppTestRunner::class)
class PushSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openOverview(): MainActivity {
        // The explicit component sends the link straight to MainActivity, which must route it to
        // the settings destination.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/pushmeldingen"), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        await { activity.navController.currentDestination?.id == R.id.menu_notification_settings_world }
        return activity
    }

    @Test
    fun `the overview shows the highlighted tags of each namespace and a link to all of them`() {
        val activity = openOverview()
        await { texts(screen(activity)).containsAll(listOf("Utrecht", "Amersfoort", "Zeist", "Meer regio's")) }
        // The highlighted tag, then the first others up to three, each once; the namespace screen lists them all.
        assertEquals(1, texts(screen(activity)).count { it == "Utrecht" })
    }

    @Test
    fun `with notifications off the overview shows the turn-on banner and says they are off`() {
        // Switched off before the activity is built, so the overview already sees notifications
        // disabled when it first draws.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = openOverview()
        await { texts(screen(activity)).containsAll(listOf(app.getString(R.string.allow_test),
            app.getString(R.string.preference_push_message_channel_notifications_disabled))) }
    }

    /** The view of the screen the navigation shows. */
    private fun screen(activity: MainActivity): View {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Falls back to the last added fragment when the host has no primary navigation fragment;
        // requireView throws if that fragment has no view.
        return host.childFragmentManager.primaryNavigationFragment?.view ?: host.childFragmentManager.fragments.last().requireView()
    }
}
