/*
 * Checks how DeepLinkHandler sorts links into action names and what it puts beside the action in
 * its result. Each call builds a fresh handler on the application context and resolves a
 * DeepLinkRequest through runBlocking, so the suspend call completes before the assertion runs.
 */
package app.deeplink

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

@RunWith(AppTestRunner::class)
class DeepLinkHandlerTest {

    private fun resolve(url: String) = runBlocking {
        DeepLinkHandler(ApplicationProvider.getApplicationContext()).resolve(DeepLinkRequest(Uri.parse(url)))
    }

    @Test
    fun eachKindOfLinkGetsTheActionThatOpensIt() {
        // One link for each kind: home, an article with the ~a suffix, a section, a region
        // section, a home link with a redirect_url query (login), mailto, another domain, a
        // subdomain of the app's own, the fun, video and podcast player paths, the news-tip,
        // widget and read-later pages, and an unknown path that ends in the in-app browser. The
        // link is the assertion message, so a failure names it.
        mapOf(
            "https://www.newsapp.example/" to "HANDLE_HOME",
            "https://www.newsapp.example/nieuws/brug-geopend~a1001/" to "HANDLE_ARTICLE_DETAIL",
            "https://www.newsapp.example/sport" to "HANDLE_SECTION_DEEPLINK",
            "https://www.newsapp.example/sections/amersfoort" to "HANDLE_CHANGE_REGION_NATIVELY",
            "https://www.newsapp.example/?redirect_url=https://www.newsapp.example/abonnement" to "HANDLE_LOGIN",
            "mailto:redactie@newsapp.example" to "HANDLE_MAILTO_NATIVELY",
            "https://elders.example/pagina" to "HANDLE_EXTERNAL_DOMAIN",
            "https://supercoach.newsapp.example/team" to "outside_app",
            "https://www.newsapp.example/fun/spel/woord/g12" to "HANDLE_FUN_WORLD_NATIVELY",
            "https://www.newsapp.example/video/p42" to "HANDLE_VIDEO_WORLD_NATIVELY",
            "https://www.newsapp.example/podcasts/speler/ep7" to "HANDLE_PODCAST_PLAYER_NATIVELY",
            "https://www.newsapp.example/tipgever" to "HANDLE_REPORT_NEWS_NATIVELY",
            "https://www.newsapp.example/widget" to "ADD_NET_BINNEN_WIDGET",
            "https://www.newsapp.example/leeslijst" to "deeplink_read_later",
            "https://www.newsapp.example/onbekende/pagina" to "inapp_browser",
        ).forEach { (url, action) -> assertEquals(url, action, resolve(url).action) }
    }

    @Test
    fun theBundleCarriesTheTarget() {
        // The article id is the number after ~a in the path, and the context=widget query becomes
        // the string "true" under fromWidgetOpen in the payload.
        assertEquals("1001", resolve("https://www.newsapp.example/nieuws/x~a1001/?context=widget").articleId)
        assertEquals("true", resolve("https://www.newsapp.example/nieuws/x~a1001/?context=widget").payload["fromWidgetOpen"])
        // The section's title comes from the news API's section list.
        assertEquals("Sport", resolve("https://www.newsapp.example/sport").sectionTitle)
        // The video and podcast ids are the last path segment after the world's prefix.
        assertEquals("p42", resolve("https://www.newsapp.example/video/p42").videoId)
        assertEquals("ep7", resolve("https://www.newsapp.example/podcasts/speler/ep7").podcastPlayerId)
    }
}
