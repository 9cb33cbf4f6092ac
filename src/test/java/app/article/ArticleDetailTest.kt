package app.article

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModule
import app.paywall.TemptationAppearanceProvider
import com.dallania.module.network.model.Paragraph
import com.pritefen.article.imagegallery.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/**
 * An article page's load as the page's view model runs it: the article, the paywall resolved for
 * it (the stand-in answers as for a user who has not paid) and, for a restricted article the
 * paywall does not reduce, its paid body; against the news API and paywall stand-ins.
 */
@RunWith(AppTestRunner::class)
class ArticleDetailTest {

    private fun load(articleId: String): ArticleViewState {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val login = AppModule.provideLoginSessionManager(context)
        val analytics = AppModule.provideAnalyticsDelegate()
        val interactor = AppModule.provideArticleDetailInteractor(
            AppModule.provideArticleDetailRepository(),
            AppModule.providePaywallRepository(context, login, analytics, TemptationAppearanceProvider()),
            AppModule.provideCommentsDataSource(context),
        )
        val usabilla = AppModule.provideUsabillaManager(context, AppModule.provideTemptation(context, analytics))
        val viewModel = ArticleDetailViewModel(interactor, usabilla, login)
        viewModel.loadArticle(articleId, false)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.let { it.articleDetail == null && !it.isError }) {
            check(System.currentTimeMillis() < end) { "article $articleId did not load" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    @Test
    fun loadsAFreeArticleWithTheGalleryImages() {
        val state = load("1001")
        assertEquals("Storm over the coast", state.articleDetail?.title)
        assertTrue(state.images.any { (it as Image).url == "https://images.news.example/1001-1.jpg" })
    }

    @Test
    fun aRestrictedArticleGetsItsPaidBodyAfterTheFreePart() {
        val components = load("1002").articleDetail!!.componentsList
        val paragraphs = components.filterIsInstance<Paragraph>().map { it.text }
        assertEquals("The paid body of the article.", paragraphs.last())
    }

    @Test
    fun anArticleTheServerDoesNotKnowShowsTheErrorState() {
        val state = load("9999")
        assertTrue(state.isError)
        assertFalse(state.isLoading)
    }
}
