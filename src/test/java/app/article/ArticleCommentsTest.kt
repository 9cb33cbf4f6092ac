/*
 * Opens article 1001's page through articlePage and reads its comments with the page's
 * ArticleDetailInteractor, taking the first emission of each getComments flow.
 */
package app.article

import com.pritefen.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.articlePage
import start.await

/** The comments of an article as its page reads them (the page's interactor), against the news API stand-in. */
@RunWith(AppTestRunner::class)
class ArticleCommentsTest {

    /** The interactor of article 1001's page, as MainActivity opens it from the article's link. */
    private val comments: ArticleDetailInteractor by lazy {
        // Lazy, so the page opens only when the test first reads comments.
        articlePage("https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/", "1001").articleDetailInteractor
    }

    @Test
    fun readsTheCommentsPageByPageWithTheCursorTheLastPageGave() = runBlocking {
        // Page size 2 with no cursor: of the 3 comments the first 2 come back, hasMore is true and
        // nextCursor points past them.
        val first = comments.getComments("1001", 2, null).first()
        assertEquals(3, first.totalComments)
        assertEquals(listOf("c1-1001", "c2-1001"), first.comments.map { it.id })
        assertTrue(first.hasMore)

        // The second call with that cursor gets the one comment left, and hasMore turns false.
        val rest = comments.getComments("1001", 2, first.nextCursor).first()
        assertEquals(listOf("c3-1001"), rest.comments.map { it.id })
        assertFalse(rest.hasMore)
    }
}
