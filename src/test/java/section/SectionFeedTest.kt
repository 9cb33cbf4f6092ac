package section

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dossier.DossierRepository
import app.section.SectionFeedMapper
import app.section.SectionState
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.Divider
import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.UnoTeaser
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import section.data.SectionRepository2
import session.TimeStoreFactory
import start.AppTestRunner

/** The feeds as the feed screens load them (SectionFragment, DossierFragment), against the news API stand-in. */
@RunWith(AppTestRunner::class)
class SectionFeedTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val visits = TimeStoreFactory.createTimeStore(context.getSharedPreferences("visits", Context.MODE_PRIVATE))
    private val errors = mutableListOf<Throwable>()

    private fun sectionViewModel(): SectionFeedViewModel {
        val repository = SectionRepository2()
        return SectionFeedViewModel(repository, SectionFeedMapper(repository, visits)) { errors += it }
    }

    @Test
    fun `the home feed loads its teasers in order with dividers between compact teasers`() {
        val viewModel = sectionViewModel()
        viewModel.load("home")
        val state = viewModel.sectionState.await { !it.isLoading }

        assertFalse(state.isError)
        assertEquals("Home", state.title)
        val content = state.sectionContent
        assertEquals(
            listOf(UnoTeaser::class, CompactTeaser::class, Divider::class, CompactTeaser::class, Divider::class,
                CompactTeaser::class, DossierTeaser::class),
            content.take(7).map { it!!::class },
        )
        assertEquals("a1", (content[0] as UnoTeaser).safeArticle.id)
        assertEquals("begroting", (content[6] as DossierTeaser).displayId)
    }

    @Test
    fun `an empty section is no error and an unknown one is an error that is tracked`() {
        val empty = sectionViewModel()
        empty.load("leeg")
        val emptyState = empty.sectionState.await { !it.isLoading }
        assertFalse(emptyState.isError)
        assertTrue(emptyState.sectionContent.isEmpty())

        val unknown = sectionViewModel()
        unknown.load("bestaat-niet")
        val errorState = unknown.sectionState.await { !it.isLoading }
        assertTrue(errorState.isError)
        assertTrue(errorState.error != null)
        assertEquals(1, errors.size)
    }

    @Test
    fun `a dossier loads by its id and an unknown dossier gives the error state`() {
        val repository = DossierRepository()
        val factory = DossierViewModelFactory(repository, SectionFeedMapper(repository, visits), null) { errors += it }
        val dossier = factory.create(DossierViewModel::class.java)
        dossier.load("begroting")
        val state = dossier.sectionState.await { !it.isLoading }
        assertEquals(listOf("a3", "a4"), repository.getCachedIds())
        assertEquals(listOf(UnoTeaser::class, CompactTeaser::class), state.sectionContent.map { it!!::class })

        dossier.load("onbekend")
        assertTrue(dossier.sectionState.await { !it.isLoading }.isError)
    }

    private fun StateFlow<SectionState>.await(done: (SectionState) -> Boolean): SectionState {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: $value")
    }
}
