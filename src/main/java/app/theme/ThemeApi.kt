/*
 * Retrofit GET of the theme endpoint, decoded into an untyped map.
 */
package app.theme

import retrofit2.http.GET

interface ThemeApi {
    @GET(value = "theme")
    suspend fun fetchTheme(): Map<String, Any>
}
