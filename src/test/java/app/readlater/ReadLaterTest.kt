package app.readlater

import com.zenvafen.core.model.data.ReadLaterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import readlater.ReadLaterState
import start.AppTestRunner
import start.articlePage
import start.await

/** The read-later toggle and the my-list content, as an article page drives its ReadLaterViewModel, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class ReadLaterTest {

    @Test
    fun `toggling stores an article that the list then loads, toggling again removes it`() {
        val page = articlePage("https://www.newsapp.example/nieuws/storm-over-de-kust~a1001/", "1001")
        await { page.articleViewModel.state.value.articleDetail != null }
        val viewModel = page.readLaterViewModel()
        fun awaitState(done: (ReadLaterState) -> Boolean): ReadLaterState = viewModel.uiState.also { state -> await { done(state.value) } }.value

        viewModel.toggleArticle("a2")
        awaitState { it.isChanged && it.isStored && it.isAdded }

        viewModel.refresh()
        val loaded = awaitState { it.launched && !it.loading }
        assertFalse(loaded.isError)
        assertEquals(listOf("a2"), loaded.readLaterContent.map { (it as ReadLaterItem).article.id })
        assertEquals(listOf("a2"), viewModel.readLaterContent)

        viewModel.toggleArticle("a2")
        assertFalse(awaitState { !it.isStored }.isAdded)
        viewModel.checkArticleStored("a2")
        assertFalse(awaitState { !it.isAdded }.isStored)
    }
}
