/*
 * Supplies the sections menu as a flow that, on each collection, either emits the cached list or
 * loads it from SectionsMenuApi, with that work run on the injected dispatcher.
 */
package menu.sections

import app.network2.SectionsMenuApi
import com.dallania.module.network.model.SectionsMenuItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SectionsMenuRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val sectionsMenuNetworkService: SectionsMenuApi
) : SectionsMenuRepository {
    /**
     * Shared by every collection of observeMenu, and it stays empty until a fetch returns items,
     * so an empty response leads to another network call next time.
     */
    private val menuItems = mutableListOf<SectionsMenuItem>()

    override fun observeMenu(): Flow<List<SectionsMenuItem>> {
        return flow {
            // The menu is fetched once and then served from memory.
            if (menuItems.isNotEmpty()) {
                emit(menuItems)
            } else {
                val response = sectionsMenuNetworkService.getSectionsMenu()
                menuItems.clear()
                menuItems.addAll(response.items)
                emit(menuItems)
            }
        }.flowOn(dispatcher)
    }
}
