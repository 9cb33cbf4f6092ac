/*
 * Tests the profile menu inside MainActivity's navigation. openMenu builds the activity, navigates
 * to the menu destination, finds the ProfileMenuFragment inside the NavHostFragment, and waits
 * until its Compose content shows a known item. It returns the activity controller along with the
 * view, because switching to night mode recreates the activity and controller.get() then returns
 * the new one. The tests read the menu's texts and tap items by their text.
 */
package com.pritefen.profilemenu

import android.app.Application
import android.content.res.Configuration
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.theme.NightMode
import com.drasalor.auth.authentication.LoginActivity
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.AppTestRunner
import start.await
import start.click
import start.texts

/** The profile menu in MainActivity's navigation, its items from the news API stand-in. */
@RunWith(AppTestRunner::class)
class ProfileMenuTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openMenu(): Pair<ActivityController<MainActivity>, ComposeView> {
        // The controller is kept, not just the activity, so a recreated activity can still be
        // reached.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.navController.navigate(R.id.profileMenuFragment)
        await { activity.navController.currentDestination?.id == R.id.profileMenuFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The menu fragment is a child of the nav host, not of the activity's own fragment
        // manager; single fails if there is none or more than one.
        val menu = host.childFragmentManager.fragments.filterIsInstance<ProfileMenuFragment>().single()
        val view = menu.requireView() as ComposeView
        // The items arrive after the screen first draws, so this waits for an item text before any
        // test reads the menu.
        await { "Gebruiksvoorwaarden" in texts(view) }
        return controller to view
    }

    @Test
    fun `the menu shows the sections of the menu API, a logged-out user without log-out button`() {
        val (_, view) = openMenu()
        val texts = texts(view)
        // The section and item names come from the menu data, not from string resources.
        assertTrue(texts.containsAll(listOf("Instellingen", "Over de app", "Mijn lijst", "Donkere modus", "Contact")))
        // The night mode's name is the dark-mode item's subtitle; the account item keeps its own.
        assertTrue(app.getString(R.string.preference_night_auto) in texts)
        // A logged-out user sees the login prompt and no logout button.
        assertTrue("Inloggen of registreren" in texts)
        assertFalse(app.getString(R.string.button_logout) in texts)
    }

    @Test
    fun `the account item starts the login when logged out, dark mode opens its screen, where dark is kept and shown`() {
        val (controller, view) = openMenu()
        val activity = controller.get()
        click(view, "Mijn account")
        // nextStartedActivity returns null once the recorded starts are used up, which ends the
        // sequence; only the last start has to be the login screen.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(LoginActivity::class.java.name, started.lastOrNull())
        // Starting the login leaves the navigation on the menu.
        assertEquals(R.id.profileMenuFragment, activity.navController.currentDestination?.id)

        click(view, "Donkere modus")
        await { activity.navController.currentDestination?.id == R.id.darkModeFragment }

        // AppCompat makes the activity again in the new mode (Robolectric's recreate goes through the controller).
        click(activity.window.decorView, app.getString(R.string.preference_night_on))
        // A different activity from the controller shows that the activity was recreated for the
        // new mode.
        await { controller.get() !== activity }
        assertEquals(NightMode.NIGHT_ON, NightMode.getSavedNightMode(app))
        // The mask keeps only the night bits of uiMode, which must now say night.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun `a web item opens its own address in the web view`() {
        val (controller, view) = openMenu()
        val activity = controller.get()
        click(view, "Contact")
        await { activity.navController.currentDestination?.id == R.id.webViewFragment }
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The expected address carries a darkmode parameter set to off, as this test never
        // switches to night mode.
        assertEquals("https://www.newsapp.example/contact?darkmode=off", shadowOf(webView).lastLoadedUrl)
    }
}
