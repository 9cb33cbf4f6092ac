/*
 * Drives MainActivity's feed screens and checks what their Compose lists show from the news API.
 * Covered are the home teasers with article navigation, live match scores, the weather block, the
 * recommendation block and the request that fills it, the chosen region's feed and a dossier
 * link's feed. Content is found by its text and moved through semantics actions, since each feed
 * is one ComposeView. Most waits re-read the shown fragment each time, because navigation can
 * replace it while the screen loads. scrollTo steps through list items one by one, so items that
 * only compose near view get their turn.
 */
package com.pritefen.section

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.privacy.PrivacyGateManager
import app.region.RegionSelectionViewModel
import com.dallania.module.network.model.RecommendationBlockTeaser
import com.dallania.module.network.model.TeaserBlock
import com.pritefen.MainActivity
import com.pritefen.NavSection
import com.pritefen.R
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import section.SectionFeedViewModel
import start.AppTestRunner
import start.StartApp
import start.await
import start.click
import start.nodes
import start.texts
import stubs.StandIns
import stubs.news.FeedRoutes
import stubs.news.NewsStandIn

/** The feed screens (home, region, dossier) as MainActivity's navigation opens them, from the news API stand-in. */
@RunWith(AppTestRunner::class)
class SectionFragmentsTest {

    @Test
    fun `the start screen shows the home feed's teasers and a tap opens the article`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A lambda, so each read fetches the fragment shown at that moment, not the one shown when
        // it was defined.
        val feed = { shown(activity).requireView() as ComposeView }
        await { "Nieuwe brug geopend" in texts(feed()) && "Storm op komst" in texts(feed()) }

        click(feed(), "Storm op komst")
        // The tap on a teaser's title must navigate to the article destination.
        await { activity.navController.currentDestination?.id == R.id.articleFragment }
    }

    @Test
    fun `an ongoing match of the home feed shows the score the live scores stand-in gives now, and a tap opens its page`() {
        val feed = startHomeFeed()
        // Scrolls until the match row's team abbreviation is composed, since the list only
        // composes items near view.
        scrollTo(feed) { "UTR" in texts(feed) }
        // The feed has 1-1; the row's first poll of evnotix/m1,m2 answers 2-1.
        await { texts(feed).any { it.endsWith("FC Utrecht tegen Ajax. 2 - 1") } }
        // The second match has no score, so its row reads with dashes where the numbers would be.
        assertTrue(texts(feed).any { it.endsWith("PSV tegen Feyenoord. - - -") })
        // A tap on a card opens the match page the feed names for it (an article of the news site, opened in the app).
        click(feed, texts(feed).first { it.endsWith("FC Utrecht tegen Ajax. 2 - 1") })
        // The activity is reached from the feed view, because startHomeFeed returns only the view.
        val activity = feed.findFragment<Fragment>().requireActivity() as MainActivity
        await { activity.navController.currentDestination?.id == R.id.articleFragment }
    }

    @Test
    fun `the weather of the home feed shows today's summary and a forecast row per day`() {
        val feed = startHomeFeed()
        scrollTo(feed) { "Weer de komende dagen" in texts(feed) }
        // Day labels, temperatures and wind texts are separate texts, so each one is checked on
        // its own.
        assertTrue(texts(feed).containsAll(listOf("Half bewolkt", "zo 14", "8°", "2°", "W 4", "ma 15", "10°", "ZW")))
        assertTrue(texts(feed).any { it.endsWith("Max 9° / Min 3°") })
    }

    @Test
    fun `the home feed's recommendation block shows the articles the recommendations service gives for the config service's request`() {
        // As a new user starts: the onboarding loads the dynamic config (the block's size) and stores the privacy consent.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The fragment is kept so the feed's view model can be read with it as owner.
        val home = shown(StartApp().walk(launcher).last() as MainActivity)
        val feed = home.requireView() as ComposeView
        // The feed's requests from here on (its live scores, the recommendations) go to the news stand-in's feed routes.
        val asked = CopyOnWriteArrayList<HttpUrl>()
        // Every request URL is recorded before routing; anything FeedRoutes does not handle gets
        // 404.
        StandIns.register("mobileapi.newsapp.example") { asked += it.url; FeedRoutes.handle(it) ?: NewsStandIn.status(404) }
        // The ad slot right above the block loads as it comes into view too: an ad that arrived before the check pushed
        // the block below the screen, where the list drops it. The ad server has no ad for that slot here.
        StandIns.register("ads.xandr.example") { NewsStandIn.status(204) }

        // The block draws nothing until its articles arrive: the feed is scrolled on to the teaser after it, then back
        // by half the screen, so that the block comes into view there.
        val teasers = ViewModelProvider(home)[SectionFeedViewModel::class.java].sectionState.value.sectionContent.filterIsInstance<TeaserBlock>()
        val list = nodes(feed).first { SemanticsActions.ScrollToIndex in it.config }
        list.config[SemanticsActions.ScrollToIndex].action!!(teasers.indexOfFirst { it is RecommendationBlockTeaser } + 1)
        // Lets the first scroll settle on the main looper, so the second one starts from the new
        // position.
        ShadowLooper.idleMainLooper()
        // A negative y offset scrolls back toward the start, by half the view's height.
        list.config[SemanticsActions.ScrollBy].action!!(0f, -feed.height / 2f)
        await { "Aanbevolen voor jou" in texts(feed) }
        val titles = listOf("Nieuwe brug geopend", "Storm op komst", "Raad stemt over begroting", "Markt gaat dicht")
        // Only texts after the block's heading are kept and reduced to the known titles, so this
        // is the block's own order; "Nieuwe brug geopend" must not appear in it.
        assertEquals(listOf("Markt gaat dicht", "Raad stemt over begroting", "Storm op komst"),
            texts(feed).dropWhile { it != "Aanbevolen voor jou" }.filter { it in titles })
        // single fails unless exactly one recommendations request was made.
        val request = asked.single { it.pathSegments.contains("recommendations") }
        val consent = PrivacyGateManager.getConsent()!!
        // The last path segment names the section, size must be 3, and the consent values must be
        // those PrivacyGateManager stored during onboarding.
        assertEquals(listOf("home", "3", consent.dpgConsentString, consent.consentId, "Android"),
            listOf(request.pathSegments.last()) + listOf("size", "tcf2Consent", "tcf2AuthId", "type").map { request.queryParameter(it) })
    }

    @Test
    fun `the region tab shows the feed of the chosen region`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val regions = ViewModelProvider(activity)[RegionSelectionViewModel::class.java]
        // The region list must have loaded before a choice can be made.
        await { regions.state.value.isLoaded }
        // The choice is made by name and checked by key: "Utrecht" must become the active region
        // with key "utrecht".
        regions.chooseRegion("Utrecht")
        await { regions.state.value.activeRegion?.key == "utrecht" }

        activity.openSection(NavSection.REGION, HashMap())
        await { activity.navController.currentDestination?.id == R.id.main_regio }
        await { "Utrecht krijgt nieuw station" in texts(shown(activity).requireView() as ComposeView) }
    }

    @Test
    fun `a dossier link opens the dossier's feed`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // launch only records the intent under Robolectric, so it is taken back from the shadow
        // application to build the activity.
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
        // At most 20 items are tried before falling back to waiting.
        for (index in 0 until 20) {
            // Past the last item the list refuses to scroll: the feed has been seen whole.
            if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(index) }.isFailure) break
            ShadowLooper.idleMainLooper()
            // A check that throws counts as not yet done.
            if (runCatching(done).getOrDefault(false)) return
        }
        // If the loop ends without success, the content is waited for at the position where the
        // list stopped.
        await(done)
    }

    private fun shown(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Falls back to the last added fragment when the host has no primary navigation fragment.
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
