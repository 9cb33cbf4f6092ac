package app.readlater

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainApplication
import app.network.api.NetworkApi
import com.pritefen.db.AppDatabase
import com.zenvafen.core.model.data.ReadLaterItem
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import readlater.ReadLaterRepository
import readlater.ReadLaterState
import readlater.ReadLaterViewModel
import start.AppTestRunner

/** The read-later toggle and the my-list content, as the article screen and my list drive ReadLaterViewModel, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class ReadLaterTest {

    private val app = ApplicationProvider.getApplicationContext<Application>() as MainApplication
    private val repository = ReadLaterRepository(
        AppDatabase.getInstance(app).getReadLaterDao(), Dispatchers.IO, NetworkApi.getReadLaterService(),
    )
    private val viewModel = ReadLaterViewModel(repository, app.getConfigStore())

    @Test
    fun `toggling stores an article that the list then loads, toggling again removes it`() {
        viewModel.toggleArticle("a2")
        val added = await { it.isChanged }
        assertTrue(added.isStored && added.isAdded)

        viewModel.refresh()
        val loaded = await { it.launched && !it.loading }
        assertFalse(loaded.isError)
        assertEquals(listOf("a2"), loaded.readLaterContent.map { (it as ReadLaterItem).article.id })
        assertEquals(listOf("a2"), repository.items)

        viewModel.toggleArticle("a2")
        assertFalse(await { !it.isStored }.isAdded)
        viewModel.checkArticleStored("a2")
        assertFalse(await { !it.isAdded }.isStored)
    }

    private fun await(done: (ReadLaterState) -> Boolean): ReadLaterState {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            viewModel.uiState.value.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: ${viewModel.uiState.value}")
    }
}
