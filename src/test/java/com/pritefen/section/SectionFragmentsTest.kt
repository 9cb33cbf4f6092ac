package com.pritefen.section

import android.app.Application
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.region.RegionSelectionViewModel
import com.pritefen.MainActivity
import com.pritefen.NavSection
import com.pritefen.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner
import start.await
import start.click
import start.nodes
import start.texts

/** The feed screens (home, region, dossier) as MainActivity's navigation opens them, from the news API stand-in. */
@RunWith(AppTestRunner::class)
class SectionFragmentsTest {

    @Test
    fun `the start screen shows the home feed's teasers and a tap opens the article`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = { shown(activity).requireView() as ComposeView }
        await { "Nieuwe brug geopend" in texts(feed()) && "Storm op komst" in texts(feed()) }

        click(feed(), "Storm op komst")
        await { activity.navController.currentDestination?.id == R.id.articleFragment }
    }

    @Test
    fun `an ongoing match of the home feed shows the score the live scores stand-in gives now, and a tap opens its page`() {
        val feed = startHomeFeed()
        scrollTo(feed) { "UTR" in texts(feed) }
        // The feed has 1-1; the row's first poll of evnotix/m1,m2 answers 2-1.
        await { texts(feed).any { it.endsWith("FC Utrecht tegen Ajax. 2 - 1") } }
        assertTrue(texts(feed).any { it.endsWith("PSV tegen Feyenoord. - - -") })
        // A tap on a card opens the match page the feed names for it (an article of the news site, opened in the app).
        click(feed, texts(feed).first { it.endsWith("FC Utrecht tegen Ajax. 2 - 1") })
        val activity = feed.findFragment<Fragment>().requireActivity() as MainActivity
        await { activity.navController.currentDestination?.id == R.id.articleFragment }
    }

    @Test
    fun `the weather of the home feed shows today's summary and a forecast row per day`() {
        val feed = startHomeFeed()
        scrollTo(feed) { "Weer de komende dagen" in texts(feed) }
        assertTrue(texts(feed).containsAll(listOf("Half bewolkt", "zo 14", "8°", "2°", "W 4", "ma 15", "10°", "ZW")))
        assertTrue(texts(feed).any { it.endsWith("Max 9° / Min 3°") })
    }

    @Test
    fun `the region tab shows the feed of the chosen region`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val regions = ViewModelProvider(activity)[RegionSelectionViewModel::class.java]
        await { regions.state.value.isLoaded }
        regions.chooseRegion("Utrecht")
        await { regions.state.value.activeRegion?.key == "utrecht" }

        activity.openSection(NavSection.REGION, HashMap())
        await { activity.navController.currentDestination?.id == R.id.main_regio }
        await { "Utrecht krijgt nieuw station" in texts(shown(activity).requireView() as ComposeView) }
    }

    @Test
    fun `a dossier link opens the dossier's feed`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MainActivity.launch(app, Uri.parse("https://www.newsapp.example/dossier/begroting"), null)
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await { activity.navController.currentDestination?.id == R.id.dossier_detail }
        val feed = { shown(activity).requireView() as ComposeView }
        await { "Raad stemt over begroting" in texts(feed()) && "Markt gaat dicht" in texts(feed()) }
    }

    private fun startHomeFeed(): ComposeView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = { shown(activity).requireView() as ComposeView }
        await { "Nieuwe brug geopend" in texts(feed()) }
        return feed()
    }

    /** Scrolls the feed list item by item, as a user does, until [done]. */
    private fun scrollTo(view: ComposeView, done: () -> Boolean) {
        val list = nodes(view).first { SemanticsActions.ScrollToIndex in it.config }
        for (index in 0 until 20) {
            // Past the last item the list refuses to scroll: the feed has been seen whole.
            if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(index) }.isFailure) break
            ShadowLooper.idleMainLooper()
            if (runCatching(done).getOrDefault(false)) return
        }
        await(done)
    }

    private fun shown(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
