/*
 * Opens MainActivity on a VIEW intent for a link under Robolectric, then polls with await until
 * the last article pager under the nav host holds the page of a given article id.
 */
package start

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.article.ArticlePagerFragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Opens the article [link] in MainActivity, as the app hands a link on, and gives the page of [articleId] once the pager holds it. */
fun articlePage(link: String, articleId: String) = articlePage(openLink(link), articleId)

/** MainActivity opened on [link], as the app hands a link on. */
fun openLink(link: String): ActivityController<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)).setup()
}

/** The page of [articleId] once the article pager of [main] holds it. */
fun articlePage(main: ActivityController<MainActivity>, articleId: String): ArticleDetailNativeFragment {
    val activity = main.get()
    var page: ArticleDetailNativeFragment? = null
    await {
        // Looked up afresh on every try: while the nav host is not there yet, the cast throws,
        // which await counts as not yet.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        page = host.childFragmentManager.fragments.filterIsInstance<ArticlePagerFragment>().lastOrNull()?.childFragmentManager
            ?.fragments?.filterIsInstance<ArticleDetailNativeFragment>()?.firstOrNull { it.articleId == articleId }
        page != null
    }
    // Cannot be null here: await returns only once the check has seen a page, and it throws once
    // its frames run out.
    return page!!
}
