/*
 * Declares a flow of profile menu responses for callers to collect.
 */
package app.profile

import com.dallania.module.network.model.ProfileMenuResponse
import kotlinx.coroutines.flow.Flow

/**
 * Gives the profile menu from the server.
 */
interface ProfileMenuRepository {
    fun profileMenuFlow(): Flow<ProfileMenuResponse>
}
