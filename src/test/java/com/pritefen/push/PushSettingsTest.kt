package com.pritefen.push

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

/** The push settings as the "pushmeldingen" link opens them in MainActivity, over the news API stand-in. */
@RunWith(AppTestRunner::class)
class PushSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openOverview(): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/pushmeldingen"), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        await { activity.navController.currentDestination?.id == R.id.menu_notification_settings_world }
        await { "Meer regio's" in texts(screen(activity)) }
        return activity
    }

    @Test
    fun `the overview shows the highlighted tags of each namespace and a link to all of them`() {
        val activity = openOverview()
        val overview = texts(screen(activity))
        // The highlighted tag, then the first others up to three, each once.
        assertTrue(overview.containsAll(listOf("Utrecht", "Amersfoort", "Zeist", "Meer regio's")))
        assertEquals(1, overview.count { it == "Utrecht" })
    }

    @Test
    fun `with notifications off the overview shows the turn-on banner and says they are off`() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val texts = texts(screen(openOverview()))
        assertTrue(app.getString(R.string.allow_test) in texts)
        assertTrue(app.getString(R.string.preference_push_message_channel_notifications_disabled) in texts)
    }

    /** The view of the screen the navigation shows. */
    private fun screen(activity: MainActivity): View {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment?.view ?: host.childFragmentManager.fragments.last().requireView()
    }

    /** The compose roots under [view]. */
    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
            node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty() +
            node.children.flatMap(::textsOf)

    /** The texts the compose views under [view] show or describe. */
    private fun texts(view: View): List<String> = roots(view).flatMap(::textsOf)

    private fun await(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }
}
