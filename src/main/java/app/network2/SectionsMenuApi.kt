/*
 * Retrofit service whose suspend call fetches the sections menu from menu/sections, relative to
 * the base URL.
 */
package app.network2

import com.dallania.module.network.model.SectionsMenuResponse
import retrofit2.http.GET

interface SectionsMenuApi {
    @GET("menu/sections")
    suspend fun getSectionsMenu(): SectionsMenuResponse
}
