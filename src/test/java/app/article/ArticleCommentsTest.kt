package app.article

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.article.ArticlePagerFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import retrofit2.HttpException
import start.AppTestRunner
import start.await

/** The comments of an article as its page reads, posts and flags them (the page's interactor), against the news API stand-in. */
@RunWith(AppTestRunner::class)
class ArticleCommentsTest {

    /** The interactor of article 1001's page, as MainActivity opens it from the article's link. */
    private val comments: ArticleDetailInteractor by lazy {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/"), app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        var page: ArticleDetailNativeFragment? = null
        await {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            page = host.childFragmentManager.fragments.filterIsInstance<ArticlePagerFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<ArticleDetailNativeFragment>().first()
            true
        }
        page!!.articleDetailInteractor
    }

    @Test
    fun readsTheCommentsPageByPageWithTheCursorTheLastPageGave() = runBlocking {
        val first = comments.getComments("1001", 2, null).first()
        assertEquals(3, first.totalComments)
        assertEquals(listOf("c1-1001", "c2-1001"), first.comments.map { it.id })
        assertTrue(first.hasMore)

        val rest = comments.getComments("1001", 2, first.nextCursor).first()
        assertEquals(listOf("c3-1001"), rest.comments.map { it.id })
        assertFalse(rest.hasMore)
    }

    @Test
    fun postingAndFlaggingWithoutALoginAreRefused() = runBlocking {
        val post = runCatching { comments.postComment("1001", "First!").collect() }.exceptionOrNull()
        assertEquals(401, (post as HttpException).code())
        val flag = runCatching { comments.updateCommentRevision("c1-1001", "1").collect() }.exceptionOrNull()
        assertEquals(401, (flag as HttpException).code())
        assertEquals(3, comments.getComments("1001", 10, null).first().totalComments)
    }
}
