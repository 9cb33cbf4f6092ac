package section

import app.network.api.NetworkApi
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import section.recommendation.ConfigLocalStorage
import section.recommendation.ConfigRepositoryImpl
import section.recommendation.SectionRecoInteractor
import section.recommendation.SectionRecommendationRequest
import start.AppTestRunner

/** The recommendations of a section feed, as the feed's recommendation block fetches them, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class SectionRecommendationTest {

    private fun request(section: String, size: Int) =
        SectionRecommendationRequest(section, null, null, null, null, size, "Android")

    @Test
    fun `a section's recommendations come in the size asked, are kept per section, and an unknown section fails`() = runBlocking {
        val storage = ConfigLocalStorage()
        val interactor = SectionRecoInteractor(
            ConfigRepositoryImpl(NetworkApi.getSectionRecommendationService(), Dispatchers.IO, storage),
        )
        val first = interactor.fetchSectionRecommendations(request("home", 2)).first()
        assertEquals(listOf("a4", "a3"), first.map { (it as ArticleItem).id })
        // Cached for the section: a later request with another size gets the same list.
        assertEquals(first, interactor.fetchSectionRecommendations(request("home", 4)).first())

        val failure = runCatching { interactor.fetchSectionRecommendations(request("onbekend", 2)).first() }
        assertEquals(true, failure.isFailure)
    }
}
