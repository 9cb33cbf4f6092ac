/*
 * Offers the menu as a Flow, so collectors get a new list each time one is emitted.
 */
package menu.sections

import com.dallania.module.network.model.SectionsMenuItem
import kotlinx.coroutines.flow.Flow

/**
 * Gives the sections menu.
 */
interface SectionsMenuRepository {
    fun observeMenu(): Flow<List<SectionsMenuItem>>
}
