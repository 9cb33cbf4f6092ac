package section

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModule
import app.di2.DynamicConfigModule
import app.network.api.NetworkApi
import app.privacy.PrivacyGateManager
import app.startup3.DynamicConfigInitializer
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

/** The recommendations of a section feed, as the feed's recommendation block asks for them, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class SectionRecommendationTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val configService = DynamicConfigModule.provideConfigService(
        app, Dispatchers.IO, AppModule.provideConfigResolver(), AppModule.provideLoginSessionManager(app)
    )

    private suspend fun request(section: String) = configService.getRecommendationRequests(section).first()

    @Test
    fun `a section's recommendations come in the size the dynamic config sets, are kept per section, and an unknown section fails`() = runBlocking {
        // The size comes from the config stand-in, loaded by the startup task the onboarding runs; the consent
        // from the privacy gate; no sign-in or ad id here.
        DynamicConfigInitializer().run(app)
        val consent = PrivacyGateManager.getConsent()
        assertEquals(SectionRecommendationRequest("home", consent?.dpgConsentString, consent?.consentId, null, null, 3, "Android"), request("home"))

        val interactor = SectionRecoInteractor(
            ConfigRepositoryImpl(NetworkApi.getSectionRecommendationService(), Dispatchers.IO, ConfigLocalStorage()),
        )
        val first = interactor.fetchSectionRecommendations(request("home")).first()
        assertEquals(listOf("a4", "a3", "a2"), first.map { (it as ArticleItem).id })
        // Cached for the section: a later request with another size gets the same list.
        assertEquals(first, interactor.fetchSectionRecommendations(request("home").copy(size = 1)).first())

        val failure = runCatching { interactor.fetchSectionRecommendations(request("onbekend")).first() }
        assertEquals(true, failure.isFailure)
    }
}
