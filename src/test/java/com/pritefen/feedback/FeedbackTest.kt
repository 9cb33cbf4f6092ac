package com.pritefen.feedback

import androidx.navigation.fragment.NavHostFragment
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.profilemenu.ProfileMenuFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner
import start.await
import start.click
import start.texts

/** The feedback screen as the profile menu's feedback item opens it. */
@RunWith(AppTestRunner::class)
class FeedbackTest {

    @Test
    fun `the menu's feedback item opens the feedback screen, which goes back when the form cannot be loaded`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.navController
        nav.navigate(R.id.profileMenuFragment)
        await { nav.currentDestination?.id == R.id.profileMenuFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val menu = host.childFragmentManager.fragments.filterIsInstance<ProfileMenuFragment>().single().requireView()
        await { "Feedback" in texts(menu) }
        val shown = mutableListOf<Int>()
        nav.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }

        click(menu, "Feedback")
        // The form service's stand-in has no forms: the screen asks for the form and goes back to the menu.
        await { R.id.feedback_screen in shown && nav.currentDestination?.id == R.id.profileMenuFragment }
    }
}
