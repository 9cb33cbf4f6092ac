/*
 * Serves the profile menu as a flow that fetches from the network on the first collection and
 * replays the stored response to every later collector.
 */
package app.profile

import com.dallania.module.network.model.ProfileMenuResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.network2.ProfileMenuApi

internal class ProfileMenuRepository2(
    private val dispatcher: CoroutineDispatcher,
    private val profileMenuNetworkService: ProfileMenuApi
) : ProfileMenuRepository {

    /**
     * Read and written within each collection on the given dispatcher; a failed fetch leaves it
     * null, so the next collection tries again.
     */
    private var cachedResponse: ProfileMenuResponse? = null

    override fun profileMenuFlow(): Flow<ProfileMenuResponse> = flow {
        val cached = cachedResponse
        if (cached != null) {
            emit(cached)
        } else {
            val response = profileMenuNetworkService.getProfileMenu()
            cachedResponse = response
            emit(response)
        }
    }.flowOn(dispatcher)
}
