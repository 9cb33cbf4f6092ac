/*
 * Drives the article pager the way MainActivity opens it from a link, then reads what each page
 * shows. Each test opens MainActivity with an ACTION_VIEW intent. pager() then waits for the
 * article destination and returns its ArticlePagerFragment, and awaitPage() polls until the page
 * for one article id shows an expected text. Some tests go on into the page's view model, toolbar
 * menu or paywall view. Every activity opened is kept in opened, so close() can tear it down after
 * the test.
 */
package app.article

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.remoteconfig.RemoteConfigStore
import com.dallania.module.network.model.ShareButtons
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.article.ArticlePagerFragment
import com.pritefen.toolbar.ArticleDetailToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import start.AppTestRunner
import start.await
import start.texts

/** The article pager as MainActivity opens it, its pages loading from the news API and paywall stand-ins. */
@RunWith(AppTestRunner::class)
class ArticlePagerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Controllers built by open(), kept so close() can end each one after the test.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    private fun open(uri: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri), app, MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also(opened::add).get()
    }

    /** Ends the activity and lets its last frame run, so no frame the next test needs stays waiting on this one. */
    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        // Five 16 ms steps of the main looper, about 80 ms of simulated time, give frames and
        // posted work the chance to run after destroy.
        repeat(5) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }

    private fun pager(activity: MainActivity): ArticlePagerFragment {
        // Polls until the article destination is current before looking for the fragment.
        await { activity.navController.currentDestination?.id == R.id.articleFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // last() takes the most recently added pager, so after a second navigation to the article
        // destination the test reads the new one.
        return host.childFragmentManager.fragments.filterIsInstance<ArticlePagerFragment>().last()
    }

    /** The texts of the page for [articleId], once they include [text]. */
    private fun awaitPage(pager: ArticlePagerFragment, articleId: String, text: String): List<String> {
        var shown = emptyList<String>()
        await {
            // Only the page whose articleId matches is read, since neighbouring pages may also be
            // created as child fragments.
            val page = pager.childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>()
                .firstOrNull { it.articleId == articleId }
            // Until the page, its view or its ComposeView exists, shown stays empty and the wait
            // goes on.
            shown = page?.view?.findViewById<ComposeView>(R.id.article_content)?.let(::texts).orEmpty()
            text in shown
        }
        return shown
    }

    @Test
    fun `an article link opens the pager on that article, with its title and body`() {
        // The page is looked up under id 1001, the number after ~a at the end of the link path.
        val pager = pager(open("https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/"))
        val shown = awaitPage(pager, "1001", "Storm over the coast")
        assertTrue("The storm reached the coast at night." in shown)
    }

    @Test
    fun `an article whose publish info comes last shows, with the top share buttons after it`() {
        // As the onboarding does, the remote config (which turns the top share buttons on) is fetched.
        RemoteConfigStore.configureAndFetch()
        // Polls until the fetched flag reads true, so the article opens only after the top share
        // buttons are switched on.
        await { RemoteConfigStore.getBoolean("FEATURE_TOP_SHARE_BUTTONS_ARTICLE_DETAIL", "disabled") }
        val pager = pager(open("https://www.newsapp.example/nieuws/haven~a1005/"))
        awaitPage(pager, "1005", "The harbour opened again at noon.")
        val page = pager.childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>().first { it.articleId == "1005" }
        // The last component of the loaded article detail must be ShareButtons, placed after the
        // publish info that ends this article.
        assertTrue(page.articleViewModel.state.value.articleDetail!!.componentsList.last() is ShareButtons)
    }

    @Test
    fun `the same paragraph in two insets and in the body shows each time`() {
        val tip = "Keep a torch at hand."
        val shown = awaitPage(pager(open("https://www.newsapp.example/nieuws/tips~a1006/")), "1006", tip)
        // Three copies, one for each of the two insets and one for the body, so no repeat is
        // dropped as a duplicate.
        assertEquals(3, shown.count { it == tip })
    }

    @Test
    fun `an article with a video playlist shows`() {
        awaitPage(pager(open("https://www.newsapp.example/nieuws/beelden~a1007/")), "1007", "The best videos of the storm.")
    }

    @Test
    fun `an article with a game shows`() {
        awaitPage(pager(open("https://www.newsapp.example/nieuws/puzzel~a1008/")), "1008", "Solve today's puzzle.")
    }

    @Test
    fun `the pager opens at the selected one of the articles it was given`() {
        val activity = open("https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/")
        pager(activity)
        // Navigates again on the same activity with two ids and 1002 selected, so the pager should
        // start on the selected id rather than the first.
        activity.navController.navigate(
            R.id.articleFragment,
            bundleOf("articleIds" to arrayOf("1001", "1002"), "selectedArticleId" to "1002"),
        )
        ShadowLooper.idleMainLooper()
        val pager = pager(activity)
        awaitPage(pager, "1002", "Inside the budget talks")
        // 1002 is at index 1 of articleIds, so the ViewPager2's current item is 1.
        assertEquals(1, pager.requireView().findViewById<ViewPager2>(R.id.pager).currentItem)
    }

    @Test
    fun `the toolbar's share sends the article's link`() {
        val activity = open("https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/")
        val pager = pager(activity)
        awaitPage(pager, "1001", "Storm over the coast")
        val page = pager.childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>().first { it.articleId == "1001" }
        page.requireView().findViewById<ArticleDetailToolbar>(R.id.article_toolbar).menu.performIdentifierAction(R.id.menu_item_share, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and its EXTRA_TEXT carries the
        // article link for id 1001, on a different host from the one opened.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.news.example/article/~a1001", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `the toolbar's read later asks a reader who is not logged in to log in first`() {
        val activity = open("https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/")
        val pager = pager(activity)
        awaitPage(pager, "1001", "Storm over the coast")
        val page = pager.childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>().first { it.articleId == "1001" }
        page.requireView().findViewById<ArticleDetailToolbar>(R.id.article_toolbar).menu.performIdentifierAction(R.id.menu_item_read_later, 0)
        // With no logged-in user, the read-later item is expected to navigate to the login dialog
        // destination.
        await { activity.navController.currentDestination?.id == R.id.read_later_login_dialog }
    }

    @Test
    fun `a restricted article shows its free part and the paywall from the paywall service`() {
        val pager = pager(open("https://www.newsapp.example/nieuws/kabinet~a1002/"))
        awaitPage(pager, "1002", "The free opening of a paid article.")
        val page = pager.childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>().first { it.articleId == "1002" }
        val paywall = page.articleViewModel.state.value.inlinePayWall as ViewGroup
        // The WebView is checked only once the paywall has been attached to a window.
        await { paywall.isAttachedToWindow }
        // The shadow records the last loadDataWithBaseURL call, so the check is on the HTML handed
        // to the WebView.
        assertTrue("hanoi-article-paywall-html" in shadowOf(paywall.getChildAt(0) as WebView).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun `an article the news API does not know shows the error screen with its retry button`() {
        val pager = pager(open("https://www.newsapp.example/nieuws/onbekend~a9999/"))
        // Both expected texts come from the app's own string resources, so they match whatever
        // those resources hold.
        val shown = awaitPage(pager, "9999", app.getString(R.string.app_error_screen_common_title))
        assertTrue(app.getString(R.string.app_error_screen_common_button) in shown)
    }
}
