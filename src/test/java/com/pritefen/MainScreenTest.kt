package com.pritefen

import android.view.View
import android.widget.FrameLayout
import app.main.TemptationAuthProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppTestRunner
import start.await
import start.click
import start.texts

/** The main screen as the app shows it: the paywall that the media SDK's playback check publishes, the toolbar. */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    @Test
    fun aPaidPodcastEpisodesPaywallIsShownOnTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.temptation_container)
        val auth = AmaliaKoinContext.instance.get<AmaliaAuthCoreModule>().authProvider as TemptationAuthProvider

        // The home feed's own check comes first (a free section: the zone's onboarding template).
        await { container.childCount == 1 }
        val home = container.getChildAt(0)

        // The paywall service answers episode-2 as paid for a user who has not paid.
        MCDPGAudioLauncher.create().launchPodcast("episode-2", false, MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed)

        await {
            val paywall = auth.getStateFlow().value.temptationView?.paywallView
            paywall != null && paywall !== home && container.childCount == 1 && container.getChildAt(0) === paywall
        }
    }

    @Test
    fun theNewsWorldsToolbarOpensSearchAndTheProfileMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.findViewById<View>(R.id.nav_host_fragment)
        await { activity.getString(R.string.search) in texts(screen) }
        click(screen, activity.getString(R.string.search))
        await { activity.navController.currentDestination?.id == R.id.search }

        activity.navController.popBackStack()
        await { activity.getString(R.string.profile_menu) in texts(screen) }
        click(screen, activity.getString(R.string.profile_menu))
        await { activity.navController.currentDestination?.id == R.id.profileMenuFragment }
    }
}
