/*
 * Drives MainActivity under Robolectric and checks what the user sees on the main screen: the
 * Temptation paywall placed in its container, the toolbar's search and profile menu, the login and
 * change-region tooltips, the bottom bar's region label, and the push permission request. Each
 * test builds its own activity and then uses the await, click and texts helpers to wait for text,
 * tap text and read the view tree. State is read from the activity's navController, its views, and
 * objects held in the media SDK's Koin context.
 */
package com.pritefen

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import app.di2.AppModule
import app.elvetor.PushPermissionManager
import app.main.TemptationAuthProvider
import com.pritefen.menu.sausage.BottomMenuItem
import com.pritefen.menu.sausage.SausageNavigationView
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp
import start.await
import start.click
import start.texts

/** The main screen as the app shows it: the paywall that the media SDK's playback check publishes, the toolbar, the push permission. */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    @Test
    fun aPaidPodcastEpisodesPaywallIsShownOnTheMainScreen() {
        // setup runs the activity through create, start and resume, so the navigation and
        // containers exist.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.temptation_container)
        // The auth provider registered with the media SDK is the app's TemptationAuthProvider; its
        // state flow carries the paywall view shown below.
        val auth = AmaliaKoinContext.instance.get<AmaliaAuthCoreModule>().authProvider as TemptationAuthProvider

        // The home feed's own check comes first (a free section: the zone's onboarding template).
        await { container.childCount == 1 }
        // Kept so the later check can tell a new paywall from the home feed's view by identity.
        val home = container.getChildAt(0)

        // The paywall service answers episode-2 as paid for a user who has not paid.
        MCDPGAudioLauncher.create().launchPodcast("episode-2", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)

        // The new paywall must be a different view from home and the only child of the container,
        // so the home view was replaced, not stacked under it.
        await {
            val paywall = auth.getStateFlow().value.temptationView?.paywallView
            paywall != null && paywall !== home && container.childCount == 1 && container.getChildAt(0) === paywall
        }
    }

    @Test
    fun theNewsWorldsToolbarOpensSearchAndTheProfileMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.findViewById<View>(R.id.nav_host_fragment)
        // The search entry is found by its visible text, so the wait lasts until the toolbar has
        // rendered it.
        await { activity.getString(R.string.search) in texts(screen) }
        click(screen, activity.getString(R.string.search))
        await { activity.navController.currentDestination?.id == R.id.search }

        // Returns to the news world, so the profile menu entry is back on screen.
        activity.navController.popBackStack()
        await { activity.getString(R.string.profile_menu) in texts(screen) }
        click(screen, activity.getString(R.string.profile_menu))
        await { activity.navController.currentDestination?.id == R.id.profileMenuFragment }
    }

    @Test
    fun theNewsWorldShowsTheLoginTooltipAndAChosenRegionsWorldTheChangeRegionTooltipEachClosedByItsTap() {
        // From the launcher, so the Remote Config stand-in's values (the login tooltip's group) are fetched at the start.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().packageName)
        // walk follows the app from the launcher intent; the last activity reached must be
        // MainActivity, or the cast fails the test.
        val activity = StartApp().walk(launcher).last() as MainActivity
        val screen = activity.findViewById<View>(R.id.nav_host_fragment)
        val login = activity.getString(R.string.login_tooltip_text)
        await { login in texts(screen) }
        // The tooltip is closed through the close icon's accessibility label.
        click(screen, activity.getString(R.string.a11y_icon_close))
        await { login !in texts(screen) }

        // Opens the region section with no extra arguments; the region picker text should appear.
        activity.openSection(NavSection.REGION, HashMap())
        await { "Kies je regio" in texts(screen) }
        click(screen, "Kies je regio")
        await { "Amersfoort" in texts(screen) }
        click(screen, "Amersfoort")
        val region = activity.getString(R.string.change_region_tooltip_title)
        // Picking a region must both switch to the region world and show the change-region
        // tooltip.
        await { activity.navController.currentDestination?.id == R.id.main_regio && region in texts(screen) }
        // A tap on the tooltip's title closes it.
        click(screen, region)
        await { region !in texts(screen) }
    }

    @Test
    fun theBottomBarsRegionItemShowsTheRegionTitleFromItsFirstSetUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottomNavigation = activity.findViewById<SausageNavigationView>(R.id.bottom_navigation)
        // A new item, set up once as the bottom bar sets up each of its items; no region is chosen yet.
        val item = BottomMenuItem(bottomNavigation.context)
        // Sets the item up from the bar's own region_world menu item at index 0, as the bar would
        // for its first item.
        item.initialize(bottomNavigation.menu.findItem(R.id.region_world) as MenuItemImpl, 0)
        val label = item.findViewById<TextView>(R.id.cardTextview).text.toString()
        // check throws with the label as its message, so a failure shows the text that was
        // actually set.
        check(label == "Mijn Gemeente") { label }
    }

    @Test
    fun aTagSubscriptionWithoutThePermissionHasTheMainScreenAskForIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The media SDK's follow buttons subscribe through the push provider the app handed it.
        val push = AmaliaKoinContext.instance.get<MCDPGPushSubscriptionProvider>()
        // subscribe suspends, hence runBlocking; with no notification permission granted, the
        // subscription makes the activity request POST_NOTIFICATIONS.
        runBlocking { push.subscribe(MCDPGPushSubscriptionNamespace.Video, MCDPGTagUrn("urn:tag:video")) }
        // The Robolectric shadow remembers the activity's last permission request.
        await { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(POST_NOTIFICATIONS) }

        // Allowed: the result reaches the one permission manager.
        shadowOf(activity.application).grantPermissions(POST_NOTIFICATIONS)
        val request = shadowOf(activity).lastRequestedPermission!!
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        // providePushPermissionManager is called again here, so the check passes only if it
        // returns the manager that handled the result above.
        check(AppModule.providePushPermissionManager(activity).permissionStatus().value == PushPermissionManager.PermissionState(true, false))
    }
}
