/*
 * Drives MainActivity's Compose screens for search, the sections menu and region onboarding
 * through its navigation. It reads and acts on semantics nodes with the shared nodes, texts, click
 * and await helpers. Each test starts a new activity with start and finds the visible fragment
 * with shown. Views are fetched again through lambdas because navigation and recomposition can
 * swap them. Content arrives asynchronously, so every expectation is wrapped in await.
 */
package com.pritefen

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.region.RegionSelectionViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner
import start.await
import start.click
import start.nodes
import start.texts

/** Search, the sections menu and the region selection as MainActivity's navigation opens them, against the news stand-in. */
@RunWith(AppTestRunner::class)
class FeedScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun searchShowsPopularQueriesThenRegionsAndArticlesAndNoResultsForAnUnknownQuery() {
        val activity = start(Intent(app, MainActivity::class.java))
        activity.navController.navigate(R.id.search)
        // A lambda rather than a value, so each read finds the search list of the fragment
        // currently shown.
        val list = { shown(activity).requireView().findViewById<ComposeView>(R.id.search_article_list) }
        // Fills the field through its SetText semantics action and idles so the new text is
        // applied. It then fires the IME action, which submits the query.
        fun search(query: String) {
            nodes(list()).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
            ShadowLooper.idleMainLooper()
            nodes(list()).first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!()
        }
        // Before any query the list is expected to show popular queries, such as "utrecht".
        await { "utrecht" in texts(list()) }

        click(list(), "utrecht")
        await { "Utrecht krijgt nieuw station" in texts(list()) }
        // check throws IllegalStateException if the Utrecht results lack the show-all entry or
        // contain the unrelated "Storm op komst".
        check("Alles uit Utrecht" in texts(list()) && "Storm op komst" !in texts(list()))

        search("onbekend")
        await { app.getString(R.string.search_no_results) in texts(list()) }
        // An empty query is expected to bring the popular queries back.
        search("")
        await { "begroting" in texts(list()) }
        // By date the newer Utrecht article comes before the market one (by relevance, after it); a result opens its article.
        val first = { texts(list()).first { it == "Utrecht krijgt nieuw station" || it == "Markt gaat dicht" } }
        search("ch")
        // After "ch" the default order puts the market article first. Tapping the date sort label
        // must flip the order.
        await { first() == "Markt gaat dicht" }
        click(list(), app.getString(R.string.search_sort_date))
        await { first() == "Utrecht krijgt nieuw station" }
        click(list(), "Utrecht krijgt nieuw station")
        await { activity.navController.currentDestination?.id == R.id.articleFragment }
    }

    @Test
    fun menuTabShowsTheSectionsMenuAndShowAllOpensTheNewsSectionsList() {
        val activity = start(Intent(app, MainActivity::class.java))
        // The menu is opened directly with empty arguments, as MainActivity's navigation does for
        // the tab.
        activity.openSection(NavSection.SUPER_MENU, HashMap())
        await { activity.navController.currentDestination?.id == R.id.super_menu }
        val menu = { shown(activity).requireView() as ComposeView }
        await { "Binnenland" in texts(menu()) }
        // The menu shows "Binnenland" under "NIEUWS" but not "Buitenland", which only appears in
        // the full list reached through "Alles".
        check("NIEUWS" in texts(menu()) && "Buitenland" !in texts(menu()))

        click(menu(), "Alles")
        await { activity.navController.currentDestination?.id == R.id.Deeplink_Base_Screen }
        val sections = { shown(activity).requireView().findViewById<ComposeView>(R.id.toolbar_compose_view) }
        // The whole text list of the toolbar is compared, so both the set of sections and their
        // order must match.
        await { texts(sections()) == listOf("Binnenland", "Buitenland") }
    }

    @Test
    fun aSectionOfTheMenuOpensItsFeed() {
        val activity = start(Intent(app, MainActivity::class.java))
        activity.openSection(NavSection.SUPER_MENU, HashMap())
        await { "Binnenland" in texts(shown(activity).requireView()) }
        click(shown(activity).requireView(), "Binnenland")
        await { activity.navController.currentDestination?.id == R.id.sectionOverviewFragment }
        await { "Kabinet presenteert plannen" in texts(shown(activity).requireView()) }
    }

    @Test
    fun regioLinkOpensOnboardingAndAPickedRegionBecomesActive() {
        // The regio link is expected to route MainActivity to region onboarding instead of its
        // usual start destination.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/regio"), app, MainActivity::class.java)
        val activity = start(intent)
        await { activity.navController.currentDestination?.id == R.id.regionOnboarding }
        await { "Kies je regio" in texts(shown(activity).requireView() as ComposeView) }

        click(shown(activity).requireView() as ComposeView, "Kies je regio")
        await { activity.navController.currentDestination?.id == R.id.selectRegions }
        val selection = { shown(activity).requireView() as ComposeView }
        await { "Amersfoort" in texts(selection()) }
        // Typing "amers" is expected to show the search results header and drop "Utrecht" from the
        // list.
        nodes(selection()).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("amers"))
        await { app.getString(R.string.search_results) in texts(selection()) && "Utrecht" !in texts(selection()) }

        click(selection(), "Amersfoort")
        // Reads RegionSelectionViewModel from the activity's ViewModelStore. The picked region is
        // expected to show up there as activeRegion.
        val regions = ViewModelProvider(activity)[RegionSelectionViewModel::class.java]
        await { regions.state.value.activeRegion?.key == "amersfoort" }
        await { activity.navController.currentDestination?.id == R.id.main_regio }
    }

    /**
     * setup drives the activity through create, start and resume before returning it.
     */
    private fun start(intent: Intent): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Prefers the nav host's primary navigation fragment and otherwise falls back to the last
     * child fragment. last() throws NoSuchElementException if the host has no children.
     */
    private fun shown(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
