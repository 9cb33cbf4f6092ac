package app.evnotix

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

/** Live scores as the score cards of a feed load them, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class LiveScoresTest {

    @Test
    fun `score cards load for the match ids with split scores and the detail urls of the feed`() {
        val viewModel = EvnoTixViewModel()
        viewModel.loadEvnoTix("m1,m2", mapOf("m1" to "https://www.news.example/article/~a1"))
        var cards = emptyList<ScoreCard>()
        repeat(500) {
            if (cards.isNotEmpty()) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            cards = viewModel.state.value.scoreCards
        }
        assertEquals(listOf("m1", "m2"), cards.map { it.id })
        assertEquals("2" to "1", cards[0].home.score to cards[0].visitor.score)
        assertEquals("-" to "-", cards[1].home.score to cards[1].visitor.score)
        assertEquals("https://www.news.example/article/~a1", cards[0].detailUrl)
        assertNull(cards[1].detailUrl)
    }
}
