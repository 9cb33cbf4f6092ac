package search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

/** Search as the search screen drives it (SearchFragment's view model and repository), against the news API stand-in. */
@RunWith(AppTestRunner::class)
class SearchTest {

    private val repository = SearchRepositoryImpl()
    private val viewModel = SearchViewModelFactory(repository).create(SearchViewModel::class.java)

    @Test
    fun `a query finds articles and regions in the chosen order and keeps their ids for the pager`() {
        viewModel.search("utrecht", false, SortBy.RELEVANCE)
        val state = await { !it.loading }
        assertEquals(listOf("r1"), state.searchContent?.map { it.id })
        assertEquals(listOf("Utrecht"), state.regions?.map { it.name })
        assertEquals(listOf("r1"), viewModel.getRecentSearches())

        viewModel.search("e", true, SortBy.DATE)
        val byDate = await { !it.loading }
        val dates = byDate.searchContent!!.map { it.publicationDate!! }
        assertEquals(dates.sortedDescending(), dates)
        assertFalse(byDate.isError)
    }

    @Test
    fun `popular queries load for the brand and an empty query resets the screen`() {
        viewModel.loadPopularQueries()
        assertEquals(listOf("storm", "begroting", "utrecht"), await { it.topSearchResults != null }.topSearchResults)

        viewModel.search("", false, SortBy.RELEVANCE)
        val idle = await { !it.launched }
        assertNull(idle.searchContent)
        assertEquals("", idle.searchQuery)
    }

    private fun await(done: (SearchState) -> Boolean): SearchState {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            viewModel.getState().value.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: ${viewModel.getState().value}")
    }
}
