package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule

/**
 * Provides the theme data for the module's dark or light theme
 */
internal class ThemeDataProvider(
    private val themeDataFactory: ThemeDataFactory,
    private val module: AmaliaDestinationGamesModule,
) {
    /**
     * Rebuilds the theme data through the factory on every call; nothing is cached here, so each
     * caller gets a fresh instance.
     */
    fun getThemeData(isDarkTheme: Boolean): ThemeData {
        // False selects the light theme.
        val theme = if (isDarkTheme) module.themes.dark else module.themes.light
        return themeDataFactory.createThemeData(theme)
    }
}
