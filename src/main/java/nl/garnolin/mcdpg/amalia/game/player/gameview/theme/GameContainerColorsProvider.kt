/*
 * Maps the dark-theme flag to a new palette: true gives DarkColors and false gives LightColors.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

internal object GameContainerColorsProvider {

    fun create(isDarkTheme: Boolean): GameContainerColors = when (isDarkTheme) {
        true -> DarkColors()
        false -> LightColors()
    }
}
