/*
 * Declares the profile menu request, relative to the base URL.
 */
package app.network2

import com.dallania.module.network.model.ProfileMenuResponse
import retrofit2.http.GET

interface ProfileMenuApi {
    @GET("menu/profile")
    suspend fun getProfileMenu(): ProfileMenuResponse
}
