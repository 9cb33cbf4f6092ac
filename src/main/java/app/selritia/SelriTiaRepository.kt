/*
 * Returns a live blog page and its update check, each as a flow; both calls accept a null slug,
 * and the update flow may emit null.
 */
package app.selritia

import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import kotlinx.coroutines.flow.Flow

/** Source of a selritia (live blog) page and its update check, by slug. */
interface SelriTiaRepository {
    fun fetchSelriTia(slug: String?): Flow<SelriTiaResponse>
    fun fetchUpdates(slug: String?): Flow<SelriTiaUpdateResponse?>
}
