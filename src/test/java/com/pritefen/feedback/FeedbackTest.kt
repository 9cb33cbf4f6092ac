/*
 * Checks that the app's start has handed user properties to Usabilla. It then opens the profile
 * menu in MainActivity and taps its Feedback item. The feedback screen must show the form named by
 * feedback_form_id and close back to the menu. The controller is a field so that close() can tear
 * the activity down after the test.
 */
package com.pritefen.feedback

import androidx.navigation.fragment.NavHostFragment
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.profilemenu.ProfileMenuFragment
import com.usabilla.sdk.ubform.Usabilla
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner
import start.await
import start.click
import start.texts

/** The app's feedback service as the start readies it, and the feedback screen as the profile menu's feedback item opens it. */
@RunWith(AppTestRunner::class)
class FeedbackTest {
    /**
     * Built but not created here; setup() runs inside the test, after the Usabilla wait.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun close() {
        controller.close()
    }

    @Test
    fun `the start readies the feedback service, and the menu's feedback item shows the app's form until it is closed`() {
        // The start's user properties reach Usabilla through the feedback sink, once it is initialized.
        await { Usabilla.customVariables.keys.containsAll(listOf("widget_active", "loggedIn")) }

        val activity = controller.setup().get()
        val nav = activity.navController
        nav.navigate(R.id.profileMenuFragment)
        await { nav.currentDestination?.id == R.id.profileMenuFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() fails if the menu fragment is missing or present twice.
        val menu = host.childFragmentManager.fragments.filterIsInstance<ProfileMenuFragment>().single().requireView()
        await { "Feedback" in texts(menu) }

        click(menu, "Feedback")
        await { nav.currentDestination?.id == R.id.feedback_screen }
        val screen = host.childFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single().requireView()
        // The expected text joins a fixed prefix with the configured form id, so the screen must
        // show that exact form.
        val form = "Feedback form " + activity.getString(R.string.feedback_form_id)
        await { form in texts(screen) }

        click(screen, "Close")
        await { nav.currentDestination?.id == R.id.profileMenuFragment }
        // Closing removes the feedback fragment from the host rather than hiding it.
        assertTrue(host.childFragmentManager.fragments.none { it is FeedbackFragment })
    }
}
