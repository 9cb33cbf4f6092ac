package app.article

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException
import start.AppTestRunner

/** The comments of an article as the article screen reads, posts and flags them, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class ArticleCommentsTest {

    private val comments: CommentsDataSource = CommentsRepository(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun readsTheCommentsPageByPageWithTheCursorTheLastPageGave() = runBlocking {
        val first = comments.getComments("1001", 2, null)
        assertEquals(3, first.totalComments)
        assertEquals(listOf("c1-1001", "c2-1001"), first.comments.map { it.id })
        assertTrue(first.hasMore)

        val rest = comments.getComments("1001", 2, first.nextCursor)
        assertEquals(listOf("c3-1001"), rest.comments.map { it.id })
        assertFalse(rest.hasMore)
    }

    @Test
    fun postingAndFlaggingWithoutALoginAreRefused() = runBlocking {
        val post = runCatching { comments.postComment("1001", "First!") }.exceptionOrNull()
        assertEquals(401, (post as HttpException).code())
        val flag = runCatching { comments.reportComment("c1-1001", "1") }.exceptionOrNull()
        assertEquals(401, (flag as HttpException).code())
        assertEquals(3, comments.getComments("1001", 10, null).totalComments)
    }
}
