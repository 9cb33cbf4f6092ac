/*
 * Wraps Compose previews in the player theme. It builds a theme provider from default light and
 * dark PlayerTheme values, picks one by isDarkTheme, and supplies a string provider so themed
 * content can render without real strings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData

@Composable
fun PreviewTheme(isDarkTheme: Boolean = false, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val fontsFactory = FontFamilyFactory()

    // Both sides use a default PlayerTheme(), so light and dark previews differ only by what
    // createTheme does with isDarkTheme.
    val themesData = MCDPGGameDestinationPlayerThemesData(
        light = MCDPGGameDestinationPlayerThemesData.PlayerTheme(),
        dark = MCDPGGameDestinationPlayerThemesData.PlayerTheme()
    )

    val themeProvider = GameDestinationPlayerThemeProvider(
        context = context,
        themeData = themesData,
        fontFamilyFactory = fontsFactory
    )

    val theme = themeProvider.createTheme(isDarkTheme)

    // Previews show no text, so every key maps to an empty string
    val strings = object : StringProvider {
        override fun getString(key: StringKey) = ""
    }

    // Content is composed inside this theme, so anything it reads from the theme or the string
    // provider gets the values built above.
    GameDestinationPlayerTheme(theme = theme, stringProvider = strings, content = content)
}
