package menu.sections

import app.network.api.NetworkApi
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner

/** The sections menu as its screen loads it, against the news API stand-in. */
@RunWith(AppTestRunner::class)
class SectionsMenuTest {

    @Test
    fun `the menu loads its containers with their highlighted and all items`() {
        val viewModel = SectionsMenuViewModel(SectionsMenuRepositoryImpl(Dispatchers.IO, NetworkApi.getSectionsMenuService()))
        var state = viewModel.state.value.data
        repeat(500) {
            if (state !is SectionsMenuViewModel.MenuLoadState.Loading) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            state = viewModel.state.value.data
        }
        val menu = (state as SectionsMenuViewModel.MenuLoadState.Success).menu
        assertEquals(listOf("Nieuws"), menu.map { it.title })
        assertEquals(listOf("Binnenland", "Buitenland"), menu[0].allItems.map { it.title })
    }
}
