package app.region

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pritefen.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

/** Region selection as the region feed and its selection screen share it, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class RegionSelectionTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val viewModel = RegionSelectionViewModel(RegionRepositoryImpl(AppDatabase.getDatabase(context).getRegionDao()))

    @Test
    fun `the regions load, a search narrows them and the chosen region becomes active`() {
        viewModel.observeRegions()
        val loaded = await { it.isLoaded && !it.loading }
        assertTrue(loaded.availableRegionsList.any { it.key == "amersfoort" })
        assertNull(loaded.activeRegion)
        assertTrue(loaded.activeRegionUpdateNeeded)

        viewModel.filterRegions("AMERS")
        assertEquals(listOf("Amersfoort"), viewModel.state.value.searchResultsList.map { it.name })

        viewModel.chooseRegion("utrecht")
        assertEquals("utrecht", await { it.activeRegion != null }.activeRegion?.key)
    }

    private fun await(done: (RegionState) -> Boolean): RegionState {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            viewModel.state.value.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: ${viewModel.state.value}")
    }
}
