/*
 * Fetches the theme map through ThemeApi and returns failures as a failed Result instead of
 * throwing.
 */
package config

import app.network.api.NetworkApi
import app.theme.ThemeApi

/** The main screen's theming (colours per world and the like) from the news API's theme call. */
class ThemingRepository(private val themeApi: ThemeApi = NetworkApi.getThemeService()) {

    suspend fun fetchTheming(): Result<Map<String, Any>> = runCatching { themeApi.fetchTheme() }
}
